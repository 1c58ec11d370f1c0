/*
 * Shows and edits a user's profile: name, nickname, sex, birthday, QQ number and head picture.
 * initView fills the form from the launching intent's extras when they are present, wires up the
 * widgets and keeps the chosen sex in M_sex. Save passes the current form values to AddUserInfo,
 * which posts them to the url_addUserInfo address: as a multipart upload with the picture when a
 * cropped photo is pending in file, and as a plain form post otherwise. Tapping the head picture
 * opens a bottom dialog whose gallery and camera buttons start CropHelper flows, and their results
 * return through onActivityResult to the CropHandler callbacks, which set file and the preview. A
 * successful save, logout and the Back key each broadcast the updateUserInfo action.
 */
package com.galdeto.chuangshoubao.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePopupWindow;
import com.galdeto.chuangshoubao.R;
import com.galdeto.chuangshoubao.util.AppUtils;
import com.galdeto.chuangshoubao.util.DebugLog;
import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.galdeto.chuangshoubao.view.widget.photocrop.CropHandler;
import com.galdeto.chuangshoubao.view.widget.photocrop.CropHelper;
import com.galdeto.chuangshoubao.view.widget.photocrop.CropParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAccountActivity extends BaseActivity implements CropHandler {
	/**
	 * Profile values copied from the launching intent. M_userInfoId and M_phone are sent back
	 * unchanged on save, while M_uId is read through AppUtils.getUidByShare in initView.
	 */
	private String M_userInfoId="";
	private String M_nName="";
	/**
	 * Sex code sent on save: "1" for the man button and "0" for the woman button. It starts as "1"
	 * to match the man button, which initView checks by default.
	 */
	private String M_sex ="1";
	private String M_birthday="";
	private String M_qq="";
	private String M_isAuth="";
	private String M_Pic="";
	private String M_name="";
	private String M_uId="";
	private String M_phone="";
	@Bind(R.id.headPic)
	SimpleDraweeView headPic;
	@Bind(R.id.man)
	RadioButton man;
	@Bind(R.id.woman)
	RadioButton woman;
	@Bind(R.id.group)
	RadioGroup radioGroup;
	@Bind(R.id.name)
	EditText name;
	@Bind(R.id.birthday)
	RelativeLayout birthday;
	@Bind(R.id.selectbirthday)
	TextView selectbirthday;
	@Bind(R.id.qq)
	EditText qq;
	@Bind(R.id.nickName)
	EditText nickName;
	@Bind(R.id.save)
	TextView save;
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.logout)
	TextView logout;
	/**
	 * Photo source dialog, rebuilt on each showDialog call; every crop callback dismisses it if it
	 * is still showing.
	 */
	Dialog dialog;
	TimePopupWindow pwTime;
	CropParams mCropParams;
	/**
	 * Cropped image waiting to be uploaded. It stays null until a crop result arrives, and while
	 * it is null, save posts without a picture.
	 */
	private File file;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_account;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		M_uId= AppUtils.getUidByShare(MyAccountActivity.this);
		mCropParams=new CropParams(MyAccountActivity.this);
		// The man button is checked before the radio listener is attached, so this default does
		// not run the listener; M_sex already holds "1" to match.
		man.setChecked(true);
		// The birthday picker allows years 1960 to 2015 and opens on today's date. A picked date
		// is written to selectbirthday as yyyy-MM-dd text via getTime, and that text becomes the
		// Birth value sent on save.
		pwTime=new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		pwTime.setRange(1960, 2015);
		pwTime.setTime(new Date());
		pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				selectbirthday.setText(getTime(date));
			}
		});
		// When the launching intent carries extras, each value is copied into the M_ fields and
		// shown in the form. Any sex code other than "1" checks the woman button.
		if (getIntent().getExtras()!=null){
			M_userInfoId=getIntent().getStringExtra("userInfoId");
			M_Pic=getIntent().getStringExtra("headPic");
			M_nName=getIntent().getStringExtra("nickName");
			M_sex=getIntent().getStringExtra("sex");
			M_birthday=getIntent().getStringExtra("birthday");
			M_qq=getIntent().getStringExtra("qq");
			M_isAuth=getIntent().getStringExtra("isAuth");
			M_name=getIntent().getStringExtra("name");
			M_phone=getIntent().getStringExtra("phone");
			headPic.setImageURI(Uri.parse(M_Pic));
			name.setText(M_name);
			nickName.setText(M_nName);
			qq.setText(M_qq);
			if (M_sex.equals("1")){
				man.setChecked(true);
			}else {
				woman.setChecked(true);
			}
			selectbirthday.setText(M_birthday);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Only the man and woman ids change M_sex; any other id leaves it as it was.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if (checkedId==man.getId()){
					M_sex="1";
				}

				if (checkedId==woman.getId()){
					M_sex="0";
				}
			}
		});
		birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pwTime.showAtLocation(birthday, Gravity.BOTTOM, 0, 0, new Date());
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Name, nickname, birthday and QQ are read from the widgets at click time, while
				// sex comes from M_sex as kept by the radio listener.
				AddUserInfo(M_userInfoId,M_uId,M_phone,name.getText().toString(),nickName.getText().toString(),M_sex,selectbirthday.getText().toString(),qq.getText().toString());
			}
		});
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signing out only removes the uId key from the preferences file named by the
				// userinfo string. commit writes the change synchronously, so the entry is already
				// gone when the broadcast goes out.
				SharedPreferences sharedPreferences =getSharedPreferences(getResources().getString(R.string.userinfo), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=sharedPreferences.edit();
				editor.remove("uId");
				editor.commit();
				finish();
				sendBor();
			}
		});
		headPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works as a toggle: tapping again while the dialog is showing dismisses it
				// instead of opening a second one.
				if (dialog!=null && dialog.isShowing()){
					dialog.dismiss();
				}else{
					showDialog();
				}
			}
		});
	}
	public String getTime(Date date) {//可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	public void AddUserInfo(String UserInfoId,String Uid,String Phone,String Name,String NickName,String Sex,String Birth,String QQ){
		// A pending cropped file selects the multipart upload, which sends the image under the
		// part name Pic along with the same eight form fields as the plain post below.
		if (file!=null){
			OkHttpClientManager.getUploadDelegate().postAsyn(getResources().getString(R.string.url_addUserInfo), "Pic", file, new OkHttpClientManager.Param[]{
							new OkHttpClientManager.Param("UserInfoId", UserInfoId),
							new OkHttpClientManager.Param("Uid", Uid),
							new OkHttpClientManager.Param("Phone", Phone),
							new OkHttpClientManager.Param("Name", Name),
							new OkHttpClientManager.Param("NickName", NickName),
							new OkHttpClientManager.Param("Sex", Sex),
							new OkHttpClientManager.Param("Birth", Birth),
							new OkHttpClientManager.Param("QQ", QQ)
					},
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							e.printStackTrace();
							showToast("保存失败！");
						}

						@Override
						public void onResponse(String response) {
							DebugLog.e(response);
							// Response codes traced: "5" parses positive, shows the success toast,
							// broadcasts and closes. "-1" shows the empty-parameters toast, then
							// parses with no further toast. "-2" parses with no toast, then hits
							// the failure check below. "0" shows nothing, and the screen stays
							// open.
							if(response.equals("-1")){
								showToast("参数为空！");
							}
							// A body that is not an integer is a failed save.
							try {
								if (Integer.parseInt(response)>0){
									showToast("保存成功！");
									sendBor();
									finish();
								}
							} catch (NumberFormatException e) {
								showToast("保存失败！");
							}
							if(response.equals("-2")){
								showToast("保存失败！");
							}
						}
					},null);
		}else{
			OkHttpClientManager.postAsyn(getResources().getString(R.string.url_addUserInfo),new OkHttpClientManager.Param[]{
							new OkHttpClientManager.Param("UserInfoId", UserInfoId),
							new OkHttpClientManager.Param("Uid", Uid),
							new OkHttpClientManager.Param("Phone", Phone),
							new OkHttpClientManager.Param("Name", Name),
							new OkHttpClientManager.Param("NickName", NickName),
							new OkHttpClientManager.Param("Sex", Sex),
							new OkHttpClientManager.Param("Birth", Birth),
							new OkHttpClientManager.Param("QQ", QQ)
					},
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							e.printStackTrace();
							showToast("保存失败！");
						}

						@Override
						public void onResponse(String response) {
							if(response.equals("-1")){
								showToast("参数为空！");
							}
							// Same result codes as the upload branch: positive means saved, "-1"
							// empty parameters, "-2" save failed, a body that is not an integer too.
							try {
								if (Integer.parseInt(response)>0){
									showToast("保存成功！");
									sendBor();
									finish();
								}
							} catch (NumberFormatException e) {
								showToast("保存失败！");
							}
							if(response.equals("-2")){
								showToast("保存失败！");
							}
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery and camera results started from showDialog are handed to CropHelper.handleResult
		// along with this activity, which implements CropHandler.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		CropHelper.clearCacheDir();
		super.onDestroy();
	}
	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		DebugLog.e("onPhotoCropped Uri in path: " + uri.getPath());
		// Remembering the path makes the next save take the upload branch. When compress is set,
		// the preview is left to onCompressed, but both dialog buttons turn compress off, so their
		// crops are shown here.
		file=new File(uri.getPath());
		if (!mCropParams.compress) {
			headPic.setImageURI(uri);
		}
		if(null!=dialog && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onCompressed(Uri uri) {
		DebugLog.e("onCompressed Uri in path: " + uri.getPath());
		// Replaces file with the compressed image's path, so the compressed version is the one
		// that gets uploaded.
		file=new File(uri.getPath());
		headPic.setImageURI(uri);
		if(null!=dialog && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// Cancel and failure only close the dialog; file and the preview keep any earlier crop.
		if(null!=dialog && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onFailed(String message) {
		if(null!=dialog && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * Description: 必须重写
	 */
	@Override
	public void handleIntent(Intent intent, int requestCode) {
		// Starts CropHelper's intents from this activity so that their results come back to
		// onActivityResult.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back broadcasts updateUserInfo and closes even when nothing was saved, and returning
		// false keeps the key from reaching the default handler. The back image, by contrast,
		// closes the screen without a broadcast.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			sendBor();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode,event);
	}

	private void showDialog(){
		View view=getLayoutInflater().inflate(R.layout.photo_choose_dialog,null);
		dialog=new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		Window window=dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl=window.getAttributes();
		wl.x=0;
		// Offsets the window downward by the full display height, which places the dialog at the
		// bottom edge, spanning the screen's width.
		wl.y=getWindowManager().getDefaultDisplay().getHeight();
		wl.width=ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		/*事件触发*/
		Button btnGalleryIcon= (Button) view.findViewById(R.id.selectPicture);
		Button btnCameraIcon= (Button) view.findViewById(R.id.takePicture);
		btnGalleryIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each pick first calls refreshUri, turns cropping on and compression off before
				// building its intent, so onPhotoCropped shows the result directly.
				mCropParams.refreshUri();
				mCropParams.enable=true;
				mCropParams.compress=false;
				Intent intent = CropHelper.buildGalleryIntent(mCropParams);
				startActivityForResult(intent, CropHelper.REQUEST_GALLERY);
			}
		});
		btnCameraIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCropParams.refreshUri();
				mCropParams.enable=true;
				mCropParams.compress=false;
				Intent intent = CropHelper.buildCameraIntent(mCropParams);
				startActivityForResult(intent, CropHelper.REQUEST_CAMERA);
			}
		});
	}
	private void sendBor(){
		// Sends a broadcast with the updateUserInfo action and no extras, which reaches receivers
		// registered for that action.
		Intent intent=new Intent();
		IntentFilter filter = new IntentFilter();//创建IntentFilter对象
		filter.addAction("updateUserInfo");
		intent.setAction("updateUserInfo");
		sendBroadcast(intent);
	}
}

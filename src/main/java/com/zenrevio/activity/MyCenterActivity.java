/*
 * Collects a phone number, old and new passwords and an ID card number, and starts an update
 * thread once they pass checks. On submit the four fields are trimmed into package-visible fields.
 * They are then checked in order: both passwords non-empty, phone format, ID card format. The
 * first failure shows a toast and returns, and MyCenterUpdateThread is started with this activity
 * only when every check passes.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrevio.test.CommonUtils;
import com.cdairport.www.R;

public class MyCenterActivity extends Activity implements View.OnClickListener {
	
	String phone;
	String oldPassword;
	String newPassword;
	String idCard;
	
	private Button submitButton;
	
	private EditText phoneEdit;
	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText idCardEdit;
	

	
	Handler handler=new MyCenterHandler(this);
	
	private void initViews(){
		phoneEdit=(EditText)findViewById(R.id.et_mycenter_phone);
		oldPassEdit=(EditText)findViewById(R.id.et_mycenter_oldpass);
		newPassEdit=(EditText)findViewById(R.id.et_mycenter_pass);
		idCardEdit=(EditText)findViewById(R.id.et_mycenter_idcard);
		submitButton=(Button)findViewById(R.id.btn_mycenter_submit);
		
		/** 为各个组件添加事件监听器 */
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_mycenter_submit:
			// Trimming means a password of only spaces counts as empty and is rejected by the next
			// check.
			phone=phoneEdit.getText().toString().trim();
			oldPassword=oldPassEdit.getText().toString().trim();
			newPassword=newPassEdit.getText().toString().trim();
			idCard=idCardEdit.getText().toString().trim();
			if(oldPassword.length()==0||newPassword.length()==0){
				Toast.makeText(this, "原密码或新密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!CommonUtils.isValidPhone(phone)){
				Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!CommonUtils.isValidIdCard(idCard)){
				Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each tap that passes validation starts another thread, since nothing blocks a second
			// submit while one is running.
			new MyCenterUpdateThread(this).start();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_center);
		
		initViews();
	}

}

package cn.selvetro.xlzongheng.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 检查定位和存储权限
 */
public class CheckPermissionsActivity extends AppCompatActivity {
}

/*
 * Hosts the server configuration fragment in a window with no title bar. Whenever the screen
 * closes, it makes RequestURLTwo reload its settings, so an address saved or cleared there applies
 * from the next request on.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.ui.personal.fragment.SetconfigurationFragment;

/**
 * 隐藏的服务器配置页 (SetconfigurationFragment) 的宿主。关闭时 RequestURLTwo 重新读取配置,
 * 保存或清空的地址从下一个请求起生效。
 */
public class SetconfigurationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new SetconfigurationFragment()).commit();
        }
    }

    @Override
    public void finish() {
        // Reload runs before super.finish(), so the new settings are in place for whichever screen
        // shows next.
        RequestURLTwo.reload(this);
        super.finish();
    }
}

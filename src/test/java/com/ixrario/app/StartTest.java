package com.ixrario.app;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.ui.activity.main.GuideActivity;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.main.WelcomeActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenLoginThenMain() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = next(welcome, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.id_page)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.id_ok).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13812340001");
        ((EditText) login.findViewById(R.id.et_password)).setText("hxyc1234");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = next(login, MainActivity.class);
        // the help tab's title bar shows the current government's navigation name
        final TextView title = (TextView) main.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.tv_tiltle_text);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "青山扶贫".equals(title.getText().toString());
            }
        });
    }
}

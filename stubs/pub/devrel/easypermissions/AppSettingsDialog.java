// Stand-in for easypermissions 0.x's AppSettingsDialog (pub.devrel:easypermissions; only the androidx 3.0.0 is served):
// a plain dialog that offers to open the app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The library's dialog opens the settings page with startActivityForResult, so the host gets a
 * result back; this stub uses startActivity and has fixed title and button texts.
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final String rationale;

    private AppSettingsDialog(Activity activity, String rationale) {
        this.activity = activity;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage(rationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private final String rationale;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, rationale);
        }
    }
}

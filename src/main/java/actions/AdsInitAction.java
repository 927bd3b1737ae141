package actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.apps.AppInfoActivity;
import com.renmebex.systeminfo.system.apps.FindByPkgnameActivity;

import ads.AdAction;

/**
 * What a button does once its full-screen ad is over. Code 17, Find by package name: an installed
 * package opens App info, any other name shows toast_package_not_found.
 */
public final class AdsInitAction implements Runnable, AdAction {
    public final Object target;
    public final int code;

    public AdsInitAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        execute();
    }

    @Override
    public void execute() {
        switch (code) {
            case 17:
                FindByPkgnameActivity findActivity = (FindByPkgnameActivity) target;
                String packageName = findActivity.pkgnameInput.getText().toString();
                try {
                    findActivity.getPackageManager().getPackageInfo(packageName, 0);
                    Intent intent = new Intent(findActivity, AppInfoActivity.class);
                    intent.putExtra("pkg_name", packageName);
                    findActivity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(findActivity, findActivity.getString(R.string.toast_package_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}

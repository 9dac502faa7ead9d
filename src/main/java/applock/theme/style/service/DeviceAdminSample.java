/*
 * Device-admin receiver that answers the system's admin callbacks with fixed English text. It
 * returns a confirmation prompt when deactivation is requested and shows short toasts when admin
 * is enabled or disabled.
 */
package applock.theme.style.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 关于Android的管理员
 *
 */
public class DeviceAdminSample extends DeviceAdminReceiver {

    /** 得到相应的信息（toast）
     * 显示提示
     * @param context
     * @param msg
     */
    void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

/*当设备管理器被请求关闭的时候被调用， 对于这一事件，你可以返回一个字符序列来给出一个系统将会想用户展示的长长的描述
 * @param context
 * @param intent
 * @return
 */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The system shows this text in the dialog that confirms deactivation.
        return "Sure you want to deactivate";
    }

   //失效后的回调函数，设置成关闭
    @Override
    public void onDisabled(Context context, Intent intent) {
        showToast(context, "Deactivate");
    }

//能够使用后的回调函数，设置成开启
    @Override
    public void onEnabled(Context context, Intent intent) {
        showToast(context, "activation");
    }

}

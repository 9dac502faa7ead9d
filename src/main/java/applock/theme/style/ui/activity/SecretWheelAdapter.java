/*
 * Supplies a wheel widget with its items: the item count is the length of SecretConfig's static
 * questionResIds, and each item's text is that string resource resolved through the config.
 */
package applock.theme.style.ui.activity;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class SecretWheelAdapter extends AbstractWheelTextAdapter {
    final SecretConfig config;

    SecretWheelAdapter(SecretConfig config, Context context) {
        super(context);
        this.config = config;
    }

    @Override
    public int getItemsCount() {
        return SecretConfig.questionResIds.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return this.config.getString(SecretConfig.questionResIds[index]);
    }
}

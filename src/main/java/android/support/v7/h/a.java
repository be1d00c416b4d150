/*
 * Shows a view's text in upper case, using the locale read from the context's configuration when
 * the object is built; null text stays null and focus changes are ignored.
 */
package android.support.v7.h;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class a implements android.text.method.TransformationMethod {
    private Locale a;

    public a(Context context) {
        // The locale is read once here, so a later configuration change does not alter this
        // instance's casing.
        this.a = context.getResources().getConfiguration().locale;
    }

    public CharSequence getTransformation(CharSequence source, View view) {
        if (source != null) {
            return source.toString().toUpperCase(this.a);
        }
        return null;
    }

    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}

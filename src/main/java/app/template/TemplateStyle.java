/*
 * Style holder whose background colour TemplateView sets as its background.
 */
package app.template;

import android.graphics.drawable.ColorDrawable;

/**
 * How a native ad template is drawn.
 */
public class TemplateStyle
{
    public ColorDrawable backgroundColor;
}

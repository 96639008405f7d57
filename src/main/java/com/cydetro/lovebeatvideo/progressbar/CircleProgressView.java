/*
 * Draws a full ring in the track colour and, on top of it, an arc that starts at twelve o'clock
 * and sweeps clockwise in proportion to progress. Both paints use the same 8 dp stroke.
 */
package com.cydetro.lovebeatvideo.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cydetro.lovebeatvideo.R;

/**
 * A circular progress bar: a track ring with an arc of progress percent over it.
 */
public class CircleProgressView extends View
{
    public int progress;
    private final Paint track = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final Paint arc = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final RectF bounds = new RectF();

    public CircleProgressView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for ( Paint paint : new Paint[] { track, arc } )
        {
            paint.setStyle( Paint.Style.STROKE );
            paint.setStrokeWidth( stroke );
        }
        track.setColor( context.getColor( R.color.progress_track ) );
        arc.setColor( context.getColor( R.color.button ) );
    }

    /**
     * Sets the progress, 0 to 100, and redraws.
     */
    public void setProgress( int progress )
    {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // A stroke is centred on the oval's edge, so insetting by half the stroke width keeps the
        // whole ring inside the view.
        float inset = track.getStrokeWidth() / 2;
        bounds.set( inset, inset, getWidth() - inset, getHeight() - inset );
        canvas.drawOval( bounds, track );
        // Sweep is 360 x progress / 100, so progress 25 draws 90 degrees, from the top to three
        // o'clock; values outside 0 to 100 are not clamped.
        canvas.drawArc( bounds, -90, 360f * progress / 100, false, arc );
    }
}

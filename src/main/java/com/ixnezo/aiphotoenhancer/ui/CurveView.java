/*
 * Draws a tone-curve editor: a quadratic curve from a lower-left handle to an upper-right handle,
 * bent by a middle handle the user drags, with dashed guide lines to that middle handle. onDraw
 * places the end handles at 20% and 80% of the view size on every pass, and it centres the middle
 * handle while that handle is still (0,0). onTouchEvent keeps the drag inside the box that the end
 * handles span. On release, the view writes raw and normalised points into the CurveMenu listener
 * for its channel and rebuilds the activity's tone-curve filter. It also saves copies of the
 * handles for the current display mode, which setCurveMode later restores.
 */
package com.ixnezo.aiphotoenhancer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnezo.aiphotoenhancer.R;
import com.ixnezo.aiphotoenhancer.activity.PostProcessActivity;

import java.util.ArrayList;

public class CurveView extends View {
    public final Paint curvePaint;
    /**
     * Dashed 2px stroke, 10 on and 10 off, for the lines from each end handle to the middle
     * handle; curvePaint is a solid 5px stroke for the curve and the handle circles.
     */
    public final Paint guidePaint;
    public final Path strokePath;
    /**
     * When set, this must be a CurveMenu, because ACTION_UP casts it; when it is null, a release
     * skips all channel and filter updates but still saves the points.
     */
    public CurveListener curveListener;
    /**
     * Upper-right handle; onDraw rewrites its x and y on every pass, so a setEndPoint call only
     * changes which object is used, not where the handle is drawn.
     */
    public PointF endPoint;
    /**
     * The only handle the user moves; (0,0) marks it as unset, and onDraw then places it at the
     * view centre.
     */
    public PointF middlePoint;
    /**
     * Chooses which PointLists slot ACTION_UP saves into and setCurveMode restores from; it starts
     * as ALL.
     */
    public CurveMenu.CurveDisplayMode curveMode;
    public int lineColor ;
    /**
     * Lower-left handle, rewritten by onDraw in the same way as endPoint.
     */
    public PointF startPoint;

    /**
     * Snapshots of the handles for each mode; each slot is either empty or holds start, middle and
     * end at indices 0, 1 and 2.
     */
    public PointLists savedPoints ;

    public class PointLists {
        public ArrayList<PointF> foregroundPoints;
        public ArrayList<PointF> backgroundPoints;
        public ArrayList<PointF> allPoints;

        public PointLists() {
            this.foregroundPoints = new ArrayList<>();
            this.backgroundPoints = new ArrayList<>();
            this.allPoints = new ArrayList<>();
        }
    }

    public interface CurveListener {
    }


    public CurveView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        strokePath = new Path();
        curvePaint = new Paint();
        guidePaint = new Paint();
        lineColor = Color.WHITE;
        startPoint = new PointF();
        endPoint = new PointF();
        middlePoint = new PointF();
        curveMode = CurveMenu.CurveDisplayMode.ALL;
        savedPoints = new PointLists();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(5f);
        curvePaint.setColor(getResources().getColor(R.color.white,getContext().getTheme()));
        curvePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2f);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        guidePaint.setColor(Color.WHITE);
        middlePoint.x = 0;
        middlePoint.y = 0;

    }


    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        strokePath.reset();
        // The end handles are recomputed from the current size on each draw, so a resize moves
        // them; on a 1000x1000 view they land at (200,800) and (800,200).
        startPoint.x = (int) (getWidth() * 0.2);
        startPoint.y = (int) (getHeight() *0.8);
        endPoint.x = (int) (getWidth() * 0.8);
        endPoint.y = (int) (getHeight() *0.2);

        // The drag clamp keeps a set handle inside the box of the end handles, so on a view at
        // least 5 px wide a dragged handle never returns to (0,0); integer division puts the
        // centre of a 1001-wide view at x 500.
        if(middlePoint.x == 0 && middlePoint.y == 0) {
            middlePoint.x = getWidth()/2;
            middlePoint.y = getHeight()/2;
        }

        PointF sp = startPoint;
        PointF ep = endPoint;
        PointF mp = middlePoint;
        // A new Path on each draw: quadTo uses the middle handle as the Bezier control point, so
        // the curve bends toward that handle but generally does not pass through it.
        Path quadPath = new Path();
        quadPath.moveTo(sp.x,sp.y);
        quadPath.quadTo(mp.x,mp.y,ep.x,ep.y);
        canvas.drawPath(quadPath,curvePaint);
        canvas.drawPath(this.strokePath,curvePaint);
        canvas.drawCircle(ep.x,ep.y,10f,curvePaint);
        canvas.drawCircle(sp.x,sp.y,10f,curvePaint);
        canvas.drawCircle(mp.x,mp.y,10f,curvePaint);
        // The dashed guides from each end handle to the control point show the control polygon of
        // the Bezier curve.
        canvas.drawLine(sp.x,sp.y,mp.x,mp.y,guidePaint);
        canvas.drawLine(mp.x,mp.y,ep.x,ep.y,guidePaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN only redraws, so the handle first moves on ACTION_MOVE; every other action
        // falls through, and the method still returns true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps x into [start.x, end.x] and y into [end.y, start.y], since the end handle
                // sits above the start handle on screen; on a 1000x1000 view, a touch at (950,100)
                // becomes (800,200).
                this.middlePoint.x = (int) Math.max(Math.min(event.getX(),this.endPoint.x),this.startPoint.x);
                this.middlePoint.y = (int) Math.max(Math.min(event.getY(),this.startPoint.y),this.endPoint.y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Repeats the clamp with the release position, so the final handle matches where
                // the finger lifted.
                this.middlePoint.x = (int) Math.max(Math.min(event.getX(),this.endPoint.x),this.startPoint.x);
                this.middlePoint.y = (int) Math.max(Math.min(event.getY(),this.startPoint.y),this.endPoint.y);
                if(this.curveListener != null) {
                    PointF sp = this.startPoint;
                    PointF mp = this.middlePoint;
                    PointF ep = this.endPoint;
                    CurveMenu curveMenu = (CurveMenu) this.curveListener;
                    CurveMenu.CurveChannel redChannel = CurveMenu.CurveChannel.Red;
                    CurveMenu.CurveChannel greenChannel = CurveMenu.CurveChannel.Green;
                    CurveMenu.CurveChannel blueChannel = CurveMenu.CurveChannel.Blue;
                    CurveMenu.CurveChannel selectedChannel = curveMenu.channel;
                    CurveMenu.CurveChannel rgbChannel = CurveMenu.CurveChannel.RGB;
                    // Only the selected channel's default array is replaced; it holds the live
                    // handle objects, not copies, so later draws and drags change its contents. A
                    // channel that matches none of the four leaves every array as it is.
                    if (selectedChannel == rgbChannel) {
                        curveMenu.rgbDefaultPoints = new PointF[]{sp, mp, ep};
                    } else if (selectedChannel == redChannel) {
                        curveMenu.redDefaultPoints = new PointF[]{sp, mp, ep};
                    } else if (selectedChannel == greenChannel) {
                        curveMenu.greenDefaultPoints = new PointF[]{sp, mp, ep};
                    } else if (selectedChannel == blueChannel) {
                        curveMenu.blueDefaultPoints = new PointF[]{sp, mp, ep};
                    }
                    // Map the view points into the 0..1 range used by the curve filter
                    PointF newPositionSP = new PointF(sp.x, sp.y);
                    PointF newPositionMP = new PointF(mp.x, mp.y);
                    PointF newPositionEP = new PointF(ep.x, ep.y);
                    Float originX = newPositionSP.x;
                    Float originY = newPositionEP.y;
                    // A range is zero when the view is too small for the end handles to differ;
                    // float division then gives infinity or NaN instead of throwing.
                    Float rangeX = newPositionEP.x - newPositionSP.x;
                    Float rangeY = newPositionSP.y - newPositionEP.y;
                    // normalizedSp, normalizedEp, flippedMp and the later third and shifted names
                    // are aliases of the three copies, so every step mutates newPositionSP,
                    // newPositionMP or newPositionEP in place; the ends become the fixed points
                    // (0,0) and (1,1).
                    PointF normalizedSp = newPositionSP;
                    normalizedSp.x = 0.0f;
                    normalizedSp.y = 0.0f;
                    PointF normalizedEp = newPositionEP;
                    normalizedEp.x = 1.0f;
                    normalizedEp.y = 1.0f;
                    PointF flippedMp = newPositionMP;
                    // Worked example on a 1000x1000 view: start (200,800), end (800,200) and
                    // handle (500,500) give origin (200,200) and range 600x600. That yields
                    // 300/600 = 0.5 for x and 1 - 300/600 = 0.5 for y, then /3 = 0.1667, then
                    // +0.15 = 0.3167. Across the box each axis ends in 0.15..0.4833, with the
                    // right edge and the top edge giving the high end; only y is flipped, as
                    // screen y grows downward.
                    flippedMp.x = (flippedMp.x - originX) / rangeX.floatValue();
                    newPositionMP.y = 1.0f - ((newPositionMP.y - originY) / rangeY.floatValue());
                    PointF thirdMpX = newPositionMP;
                    thirdMpX.x /= 3.0f;
                    PointF thirdMpY = newPositionMP;
                    thirdMpY.y /= 3.0f;
                    PointF shiftedMpX = newPositionMP;
                    shiftedMpX.x += 0.15f;
                    PointF shiftedMpY = newPositionMP;
                    shiftedMpY.y += 0.15f;
                    System.out.println("sp = " + newPositionSP.toString());
                    System.out.println("mp = " + newPositionMP.toString());
                    System.out.println("ep = " + newPositionEP.toString());
                    CurveMenu.CurveChannel currentChannel = curveMenu.channel;
                    CurveMenu.CurveChannel red = CurveMenu.CurveChannel.Red;
                    // Uses the same channel dispatch as above, now storing the normalised copies
                    // in the array that the filter reads.
                    if (currentChannel == rgbChannel) {
                        curveMenu.rgbPoints = new PointF[]{newPositionSP, newPositionMP, newPositionEP};
                    } else if (currentChannel == red) {
                        curveMenu.redPoints = new PointF[]{newPositionSP, newPositionMP, newPositionEP};
                    } else if (currentChannel == greenChannel) {
                        curveMenu.greenPoints = new PointF[]{newPositionSP, newPositionMP, newPositionEP};
                    } else if (currentChannel == blueChannel) {
                        curveMenu.bluePoints = new PointF[]{newPositionSP, newPositionMP, newPositionEP};
                    }
                    CurveMenu.CurveMenuListener curveMenuListener = curveMenu.listener;
                    if (curveMenuListener != null) {
                        // The menu listener must be the PostProcessActivity. Channel arrays are
                        // passed in the order blue, green, RGB, red, each followed by
                        // updateToneCurveTexture(). Only then is the chain set on gpuImageView again.
                        PostProcessActivity activity = (PostProcessActivity) curveMenuListener;
                        // Each channel's menu array is assigned to the filter's matching
                        // ControlPoints field and passed to createSplineCurve, whose result
                        // replaces that channel's curve; all four are rebuilt even when only one
                        // channel changed.
                        activity.toneCurveFilter.blueCurve = activity.toneCurveFilter.createSplineCurve(activity.toneCurveFilter.blueControlPoints = activity.curveMenu.bluePoints);
                        activity.toneCurveFilter.updateToneCurveTexture();
                        activity.toneCurveFilter.greenCurve = activity.toneCurveFilter.createSplineCurve(activity.toneCurveFilter.greenControlPoints = activity.curveMenu.greenPoints);
                        activity.toneCurveFilter.updateToneCurveTexture();
                        activity.toneCurveFilter.rgbCompositeCurve = activity.toneCurveFilter.createSplineCurve(activity.toneCurveFilter.rgbCompositeControlPoints = activity.curveMenu.rgbPoints);
                        activity.toneCurveFilter.updateToneCurveTexture();
                        activity.toneCurveFilter.redCurve = activity.toneCurveFilter.createSplineCurve(activity.toneCurveFilter.redControlPoints = activity.curveMenu.redPoints);
                        activity.toneCurveFilter.updateToneCurveTexture();
                        activity.gpuImageView.setFilter(activity.filterChain);
                    }
                }
                System.out.println("savePoints");
                // Any mode other than FOREGROUND or BACKGROUND saves into allPoints. The saved
                // list holds copies, so later drags and draws leave it as it was.
                if(curveMode == CurveMenu.CurveDisplayMode.FOREGROUND){
                    savedPoints.foregroundPoints = getViewPointList();
                    System.out.println("mode = foreground");
                }
                else if(curveMode == CurveMenu.CurveDisplayMode.BACKGROUND){
                    savedPoints.backgroundPoints = getViewPointList();
                    System.out.println("mode = background");
                }
                else{
                    savedPoints.allPoints = getViewPointList();
                    System.out.println("mode = all");
                }

                // Each getViewPointList call here builds a fresh set of copies only for the log
                // line.
                System.out.println("saving Points = " + getViewPointList().get(0) + getViewPointList().get(1) + getViewPointList().get(2));
                invalidate();
                break;
        }
        return true;
    }

    // Scales a view point to 0..255 relative to the curve's bounds
    public PointF normalize(PointF point) {
        PointF normalizedPoint = new PointF();
        // Width and height come from the spread of the end handles, so x is measured from the left
        // handle and y from the top handle, with no flip: the top of the box maps to 0. On a
        // 1000x1000 view, (500,500) gives 255/600*300 = 127.5, truncated to 127 on each axis.
        int width = (int) Math.abs(this.startPoint.x - this.endPoint.x);
        int height = (int) Math.abs(this.startPoint.y - this.endPoint.y);
        normalizedPoint.x = (int) ((255.0f / ((float) width)) * (point.x - this.startPoint.x));
        normalizedPoint.y = (int) ((255.0f / ((float) height)) * (point.y - this.endPoint.y));
        return normalizedPoint;
    }

    public void setCurveListener(CurveListener curveListener) {
        this.curveListener = curveListener;
    }

    /**
     * Does not redraw, and onDraw resets this object's coordinates to 80% and 20% of the size.
     */
    public void setEndPoint(PointF ep) {
        this.endPoint = ep;
    }

    /**
     * Recolours the curve, the circles and the guides together, then redraws.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        this.curvePaint.setColor(this.lineColor);
        this.guidePaint.setColor(this.lineColor);
        invalidate();
    }

    public CurveMenu.CurveDisplayMode getCurveMode(){
        return curveMode;
    }

    /**
     * Restores the handles saved for the new mode; the saved list then takes copies, so no drag
     * moves the saved points. When that mode has nothing saved, the current points stay.
     */
    public void setCurveMode(CurveMenu.CurveDisplayMode curveMode){
        this.curveMode = curveMode;
        System.out.println("curve Mode = "+ curveMode);
        // The whole restore is skipped only when all three slots are empty; the size checks for
        // each mode below cover the case where just the target slot is empty.
        boolean noData =  savedPoints.foregroundPoints.size() == 0
                            && savedPoints.backgroundPoints.size() == 0
                            && savedPoints.allPoints.size() == 0 ;
        if(!noData){
            if(this.curveMode == CurveMenu.CurveDisplayMode.FOREGROUND ){
                if(savedPoints.foregroundPoints.size()>0){
                    // Indices 0, 1 and 2 hold start, middle and end, as getViewPointList writes
                    // them; the next onDraw still resets start and end from the view size, so in
                    // effect only the middle handle is restored.
                    startPoint = savedPoints.foregroundPoints.get(0);
                    middlePoint = savedPoints.foregroundPoints.get(1);
                    endPoint = savedPoints.foregroundPoints.get(2);
                    savedPoints.foregroundPoints = getViewPointList();

                }
            }
            else if(this.curveMode == CurveMenu.CurveDisplayMode.BACKGROUND ){
                if(savedPoints.backgroundPoints.size()>0){
                    startPoint = savedPoints.backgroundPoints.get(0);
                    middlePoint = savedPoints.backgroundPoints.get(1);
                    endPoint = savedPoints.backgroundPoints.get(2);
                    savedPoints.backgroundPoints = getViewPointList();
                }
            }
            else{
                if(savedPoints.allPoints.size()>0){
                    startPoint = savedPoints.allPoints.get(0);
                    middlePoint = savedPoints.allPoints.get(1);
                    endPoint = savedPoints.allPoints.get(2);
                    savedPoints.allPoints = getViewPointList();
                }
            }
        }
        System.out.println("startPoint = " + startPoint);
        System.out.println("middlePoint = " + middlePoint);
        System.out.println("endPoint = " + endPoint);
        invalidate();
    }

    /**
     * Passing (0,0) makes the next draw recentre the handle; the point is kept by reference and is
     * not clamped here.
     */
    public void setMiddlePoint( PointF mp)
    {
        this.middlePoint = mp;
    }

    /**
     * Like setEndPoint, this does not redraw, and onDraw overwrites the coordinates of the object
     * passed in.
     */
    public void setStartPoint(PointF sp)
    {
        this.startPoint = sp;
    }

    public PointF getMiddlePoint() {
        return middlePoint;
    }

    public PointF getEndPoint(){
        return endPoint;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    /**
     * Returns null before layout. mp is new, so the (0,0) test always holds and the middle is
     * always the centre, computed with float halves where onDraw uses integer ones: on a 1001x801
     * view this gives (500.5, 400.5), while onDraw draws at (500, 400); start (200, 640) and end
     * (800, 160) match onDraw.
     */
    public PointF[] getDefaultPoints(){

        if(getWidth() == 0 || getHeight() == 0)
            return null;

        PointF sp =  new PointF();
        PointF ep = new PointF();
        PointF mp = new PointF();

        sp.x = (int) (getWidth() * 0.2);
        sp.y = (int) (getHeight() *0.8);
        ep.x = (int) (getWidth() * 0.8);
        ep.y = (int) (getHeight() *0.2);

        if(mp.x == 0 && mp.y == 0) {
            mp.x = getWidth()/2f;
            mp.y = getHeight()/2f;
        }

        PointF[] points = new PointF[3];
        points[0] = sp;
        points[1] = mp;
        points[2] = ep;
        return points;
    }

    /**
     * Builds new 0..255 points for the three handles through normalize; the start handle gets x 0
     * and the end handle y 0, with the other coordinate at or just under 255 after truncation.
     */
    public ArrayList<PointF> getPointList(){
        ArrayList<PointF> pointArrayList = new ArrayList<>();
        pointArrayList.add(normalize(startPoint));
        pointArrayList.add(normalize(middlePoint));
        pointArrayList.add(normalize(endPoint));

        System.out.println("normalizedStart = " + normalize(startPoint));
        System.out.println("normalizedMid = " + normalize(middlePoint));
        System.out.println("normalizedEnd = " + normalize(endPoint));
        return pointArrayList;
    }


    /**
     * Returns copies of the three handles, so later drags do not change the list.
     */
    public ArrayList<PointF> getViewPointList(){
        ArrayList<PointF> pointArrayList = new ArrayList<>();
        pointArrayList.add(new PointF(startPoint.x, startPoint.y));
        pointArrayList.add(new PointF(middlePoint.x, middlePoint.y));
        pointArrayList.add(new PointF(endPoint.x, endPoint.y));

        return pointArrayList;
    }
}

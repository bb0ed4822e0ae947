/*
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served
 * by any registry): a line under the selected tab that slides with the pager. mode: MODE_MATCH_EDGE
 * spans the tab, MODE_WRAP_CONTENT the tab's text, MODE_EXACTLY is lineWidth pixels wide, centred.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Line height is fixed at 3dp here, with no setter, unlike the real indicator.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        updateLine();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        updateLine();
    }

    private float left(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                return d.mLeft + (d.width() - lineWidth) / 2;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.mLeft + (d.width() + lineWidth) / 2;
            default:
                return d.mRight;
        }
    }

    private void updateLine() {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float l = left(current) + (left(next) - left(current)) * offset;
        float r = right(current) + (right(next) - right(current)) * offset;
        lineRect.set(l, getHeight() - lineHeight, r, getHeight());
        // Picks one colour by position. The real indicator blends the current and next colours by
        // positionOffset.
        if (!colors.isEmpty()) {
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ends are always rounded to half the line height. The real indicator uses a round
        // radius that defaults to zero, so it draws square ends.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }
}

/*
 * Stand-in for the NavigationTabBar library (not served by any registry): a plain bottom tab bar
 * with only the members the app's MainActivity calls. It draws one equal cell per model, the
 * model's icon above its title, the selected cell filled with the model's colour and underlined;
 * a tap on a cell selects it and tells the listener (start, then end). No animation, no badges.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a bottom tab bar of equal-width cells, one per model, with the icon above the title, and
 * keeps one selected index, which is -1 until something is selected and again after setModels. A
 * tap's x position picks the cell: on a bar 300 px wide with 3 models, a release at x=250 gives
 * 250*3/300 = 2. Selection calls the listener's start method, then stores the index and redraws,
 * then calls its end method.
 */
public class NavigationTabBar extends View {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable mIcon;
        private final int mColor;
        private String mTitle = "";

        private Model(Builder builder) {
            mIcon = builder.mIcon;
            mColor = builder.mColor;
            mTitle = builder.mTitle;
        }

        public String getTitle() {
            return mTitle;
        }

        public static class Builder {
            private final Drawable mIcon;
            private final int mColor;
            private String mTitle = "";

            public Builder(Drawable icon, int color) {
                mIcon = icon;
                mColor = color;
            }

            public Builder title(String title) {
                mTitle = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final List<Model> mModels = new ArrayList<>();
    private int mIndex = -1;
    private OnTabBarSelectedIndexListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    /**
     * An empty body, so badges are ignored, whereas the library's setter turns its badge mode on
     * or off.
     */
    public void setIsBadged(boolean isBadged) {
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        mListener = listener;
    }

    public void setModels(List<Model> models) {
        mModels.clear();
        mModels.addAll(models);
        mIndex = -1;
        invalidate();
    }

    /** Selects the tab at index; force selects it again when it is already the selected one. */
    public void setModelIndex(int index, boolean force) {
        if (index < 0 || index >= mModels.size() || (index == mIndex && !force)) {
            return;
        }
        Model model = mModels.get(index);
        if (mListener != null) {
            mListener.onStartTabSelected(model, index);
        }
        mIndex = index;
        invalidate();
        if (mListener != null) {
            mListener.onEndTabSelected(model, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mModels.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * mModels.size() / Math.max(1, getWidth()));
            setModelIndex(Math.min(Math.max(index, 0), mModels.size() - 1), false);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mModels.size();
        if (count == 0) {
            return;
        }
        // Titles are white on a dark bar and dark grey on a light (or no) bar; the selected cell
        // is filled with its model's colour, lightened, and underlined.
        int background = getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE;
        int luminance = (Color.red(background) * 299 + Color.green(background) * 587
                + Color.blue(background) * 114) / 1000;
        int textColor = luminance < 150 ? Color.WHITE : Color.DKGRAY;
        float density = getResources().getDisplayMetrics().density;
        float cellWidth = (float) getWidth() / count;
        int height = getHeight();
        float textHeight = mPaint.getTextSize();
        int iconSize = (int) Math.max(0, Math.min(cellWidth, height - textHeight * 1.6f) * 0.6f);
        for (int i = 0; i < count; i++) {
            Model model = mModels.get(i);
            boolean selected = i == mIndex;
            float left = i * cellWidth;
            mPaint.setFakeBoldText(selected);
            if (selected) {
                mPaint.setColor(model.mColor);
                canvas.drawRect(left, 0, left + cellWidth, height, mPaint);
                mPaint.setColor(textColor);
                mPaint.setAlpha(50);
                canvas.drawRect(left, 0, left + cellWidth, height, mPaint);
                mPaint.setAlpha(255);
                canvas.drawRect(left, height - 3 * density, left + cellWidth, height, mPaint);
            }
            int iconLeft = (int) (left + (cellWidth - iconSize) / 2);
            int iconTop = (int) ((height - textHeight * 1.4f - iconSize) / 2);
            if (model.mIcon != null && iconSize > 0) {
                model.mIcon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
                model.mIcon.setAlpha(selected ? 255 : 170);
                model.mIcon.draw(canvas);
            }
            mPaint.setColor(textColor);
            mPaint.setAlpha(selected ? 255 : 190);
            canvas.drawText(model.mTitle == null ? "" : model.mTitle, left + cellWidth / 2,
                    height - textHeight * 0.5f, mPaint);
        }
        mPaint.setAlpha(255);
        mPaint.setFakeBoldText(false);
    }
}

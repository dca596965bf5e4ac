/*
 * Implements a drawable that owns child parts. Each added part follows this drawable's movement
 * through setParent. update() and draw() handle this drawable first and then the parts in order of
 * adding, so parts are painted on top. clear() clears this drawable and every part.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;

public class DrawableParts extends Drawable {

    protected List<Drawable> parts = null;

    /**
     * Constructor.
     */
    public DrawableParts(RectF inRect) {
        super(inRect);
    }

    /**
     * Constructor.
     */
    public DrawableParts(String name, String path, AppSystem system) {
        super(name, path, system);
    }

    /**
     * Constructor.
     */
    public DrawableParts(ISignalImage signal, AppSystem system) {
        super(signal, system);
    }

    /**
     * Shares the source's bitmap and copies its rect, but starts with no parts.
     */
    public DrawableParts(DrawableParts src) {
        this.bitmapData = src.getBitmapData();
        this.rect = new RectF(src.R());
    }

    @Override
    public void clear() {
        super.clear();

        this.clearPartDrawables();
    }

    public void clearPartDrawables() {
        if (this.parts != null) {
            for (Drawable partDrawable : this.parts) {
                // Each part is cleared, and then the list is dropped; a later add creates a new
                // one.
                partDrawable.clear();
            }
            this.parts = null;
        }
    }

    public void addPartDrawable(Drawable inPartDrawable) {
        if (this.parts == null) {
            this.parts = new ArrayList<>();
        }

        // setParent reads this.P(), so this drawable needs a rect before parts are added.
        inPartDrawable.setParent(this);
        this.parts.add(inPartDrawable);
    }

    @Override
    public void update() {
        super.update();

        // By index, since a part's listener may add parts while they update (a message adds
        // its next line when a line's motion ends), or clear them (a selector row's tap closes
        // the selector).
        if (this.parts != null) {
            for (int i = 0; this.parts != null && i < this.parts.size(); i++) {
                this.parts.get(i).update();
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);

        if (this.parts != null) {
            // Plain iteration, so parts must not be added or removed while drawing, or the
            // ArrayList iterator throws ConcurrentModificationException.
            for (Drawable partDrawable : this.parts) {
                partDrawable.draw(c);
            }
        }
    }

}

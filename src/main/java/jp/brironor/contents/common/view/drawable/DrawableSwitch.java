/*
 * Implements a drawable that shows either its own bitmap, when switchNo is 0, or the switchNo-th
 * added alternative, counted from 1. switchDrawable cycles 0, 1, ..., size, then back to 0.
 * Alternatives share this drawable's rect, so they sit and move where it does, and this drawable's
 * own motion, parent and effect still update each frame.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;

public class DrawableSwitch extends Drawable {

    private List<Drawable> switches = null;
    private int switchNo = 0;

    /**
     * Constructor.
     */
    public DrawableSwitch(RectF inRect) {
        super(inRect);
    }

    /**
     * Constructor.
     */
    public DrawableSwitch(String name, String path, AppSystem system) {
        super(name, path, system);
    }

    /**
     * Constructor.
     */
    public DrawableSwitch(ISignalImage signal, AppSystem system) {
        super(signal, system);
    }

    @Override
    public void clear() {
        super.clear();

        if (this.switches != null) {
            for (Drawable switchDrawable : this.switches) {
                switchDrawable.clear();
            }
            this.switches = null;
        }
    }

    public void addSwicthDrawable(Drawable inSwicthDrawable) {
        if (this.switches == null) {
            this.switches = new ArrayList<>();
        }
        // Gives the alternative this rect object itself, not a copy.
        inSwicthDrawable.R(this.rect);
        this.switches.add(inSwicthDrawable);
    }

    public int getSwitchNo() {
        return this.switchNo;
    }

    public void resetSwitchNo() {
        this.switchNo = 0;
    }

    public void switchDrawable() {
        if (this.switches != null) {
            this.switchNo++;
            // With two alternatives the number runs 0, 1, 2, then 3 exceeds the size and wraps to
            // 0.
            if (this.switches.size() < this.switchNo) {
                this.switchNo = 0;
            }
        }
    }

    @Override
    public void update() {
        if (this.switches != null && this.switchNo != 0) {
            super.update();
            // The rect is assigned again in case R was replaced since adding, and then only the
            // shown alternative is updated.
            this.switches.get(this.switchNo - 1).R(this.rect);
            this.switches.get(this.switchNo - 1).update();
        } else {
            super.update();
        }
    }

    @Override
    public void draw(Canvas c) {
        if (this.switches != null && this.switchNo != 0) {
            // The alternative is drawn instead of this bitmap, and this drawable's effect is still
            // painted on top.
            this.switches.get(this.switchNo - 1).draw(c);
            this.drawEffect(c);
        } else {
            super.draw(c);
        }
    }

}

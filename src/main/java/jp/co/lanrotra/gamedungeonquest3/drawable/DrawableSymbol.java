/*
 * Keeps a lazily built list of tappable text sprites, one per material symbol with a positive
 * count. It forwards update, draw and clear to each sprite in insertion order. create() is called
 * per symbol with its position, and tapOnDrawable() maps a touch back to a sprite whose key is
 * that symbol.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;

public class DrawableSymbol extends Drawable {
    private List<DrawableText> dSymbols = null;

    public DrawableSymbol(final RectF inRect) {
        super(inRect);

    }

    /**
     * Adds nothing when the status reports zero or fewer of this material. Otherwise the sprite
     * shows the symbol's name, offset 20 downward from its position.
     */
    public void create(final SignalMaterial inSym, final PointF inPos, final GameStatus inSt, final AppSystem inSys) {
        final int MaterialNum = inSt.getMaterial(inSym);
        if(MaterialNum > 0) {
            if(dSymbols == null)    dSymbols = new ArrayList<DrawableText>();
            DrawableText dSymbol = TextUtil.generate(new DrawableText(inSym.Model(), null, inSys), inSys);
            dSymbol.P(inPos);
            dSymbol.setText(inSym.Name());
            dSymbol.setTextSize(20);
            dSymbol.setTextColor(Color.WHITE);
            dSymbol.setTextAlign(1, 2);
            dSymbol.setTextOffset(new PointF(0, 20F));
            // The key lets a tap handler recover which SignalMaterial was hit.
            dSymbol.setKey(inSym);
            dSymbols.add(dSymbol);
        }
    }

    /**
     * Returns the first colliding sprite in creation order, so overlapping symbols resolve to the
     * earliest added. Returns null when nothing is hit or the list is absent.
     */
    public DrawableText tapOnDrawable(final PointF inPoint) {
        if(dSymbols != null) {
            for(DrawableText d : dSymbols)  if(d.collision(inPoint))  return d;
        }
        return null;
    }

    public void clear() {
        super.clear();
        if(dSymbols != null) {
            for(DrawableText d : dSymbols)  d.clear();
            // Dropping the list means the next create() starts a fresh one.
            dSymbols = null;
        }
    }
    public void update() {
        super.update();
        if(dSymbols != null) {
            for(DrawableText d : dSymbols)  d.update();
        }
    }
    public void draw(final Canvas c) {
        super.draw(c);
        if(dSymbols != null) {
            for(DrawableText d : dSymbols)  d.draw(c);
        }
    }

}

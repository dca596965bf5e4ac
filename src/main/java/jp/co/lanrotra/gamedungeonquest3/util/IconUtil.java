/*
 * Fetches a named icon drawable through the GameIcon in the app's data cache, and returns null if
 * no GameIcon has been cached.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;

public class IconUtil {
    public static Drawable getIcon(String iconName, AppSystem system) {
        GameIcon gIcon = (GameIcon)system.data().getCache(GameIcon.KEY);
        return (gIcon == null)? null : gIcon.get(iconName, system);
    }
}

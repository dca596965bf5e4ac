/*
 * Runs the shop screen shared by the normal and extra shops. The constructor applies the saved
 * audio flags, starts the shop music and lays out the map, status panel, menu, shop panel and four
 * hidden lists, all sized from the map rect. Taps are routed to the first element hit. Confirming
 * a build spends material, grants the equipment or skill to gStatus, shows the result and logs it.
 * Subclasses supply the menu buttons, status title, shop drawable and menu-back target, and all
 * four hooks are called from this constructor.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataRewardEquip;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataRewardSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameShop;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public abstract class SceneShop extends SceneBase {
    /**
     * Icon data is shared through the system cache under GameIcon.KEY and released in clear().
     */
    private GameIcon gIcon = null;
    /**
     * Holds the player's materials, equipment and skills; the shop panel, the lists and the build
     * step all read and change this one instance.
     */
    private GameStatus gStatus = null;

    /**
     * The map rect is the layout area that every other drawable in this scene is built from.
     */
    private Drawable pMap = null;
    private DrawableStatus pStatus = null;
    private DrawableMenu pMenu = null;
    private DrawableShop pShop = null;
    private DrawableListStone pListStone = null;
    private DrawableListStoneBonus pListStoneBonus = null;
    private DrawableListDataRewardEquip pListRewardEquip = null;
    private DrawableListDataRewardSkill pListRewardSkill = null;

    /**
     * Decides which scene back() returns to, and is passed on whenever this scene switches to
     * another shop scene.
     */
    private boolean isFromOnline = false;

    public SceneShop(boolean fromOnline, SurfaceViewController inCtr, SceneMgrController inMgr) {
        super(inCtr, inMgr);

        isFromOnline = fromOnline;

        // The saved mute flags are applied before playMusic below, so a muted player does not get
        // the shop music started.
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context()))
            ctr.setMusicOff(true);
        if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context()))
            ctr.setSoundOff(true);

        gIcon = new GameIcon();
        ctr.System().data().setCache(GameIcon.KEY, gIcon);
        gStatus = new GameStatus(ctr.System(), ctr.Context());

        ctr.playMusic(SignalAudioMusic.MUSIC_M_SHOP.Name());

        pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
        // The map must be positioned before the drawables below, because they all take pMap.R() as
        // their area.
        pMap.P(ctr.Window().CBPos(pMap.R()));
        addDrawable(pMap);

        pStatus = new DrawableStatus(pMap.R(), ctr.System());
        // This calls a subclass override from inside the super constructor, so the override runs
        // before the subclass constructor body and must not depend on subclass fields.
        pStatus.setText(generateStatusText());
        pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
        pStatus.setStoneBonus(ctr.System(), ctr.Context());
        addDrawable(pStatus);

        pMenu = new DrawableMenu(pMap.R());
        setupMenu(pMenu);
        addDrawable(pMenu);

        // The subclass chooses the shop drawable, and setup fills it from the current gStatus.
        pShop = generateGameShopDrawable(pMap.R());
        pShop.setup(gStatus, ctr.System());
        addDrawable(pShop);

        // The lists are registered with addList and stay hidden until the stone selector or the
        // extra-list button calls showList on one of them.
        pListStone = new DrawableListStone(pMap.R(), ctr, mgr, this, this);
        pListStoneBonus = new DrawableListStoneBonus(pMap.R(), ctr, mgr, this, this);
        pListRewardEquip = new DrawableListDataRewardEquip(pMap.R(), ctr, mgr, this, this);
        pListRewardSkill = new DrawableListDataRewardSkill(pMap.R(), ctr, mgr, this, this);
        addList(pListStone);
        addList(pListStoneBonus);
        addList(pListRewardEquip);
        addList(pListRewardSkill);

        // The flag is saved before the help is shown, so the help appears only on the first shop
        // visit even if the message is never closed.
        if(!GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.HELP_SHOP, ctr.Context())) {
            GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_SHOP, true, ctr.Context());
            showMsg(
                    MsgUtil.generateHelpAt(GameSharedPreferences.FLAG.HELP_SHOP, pMap.R(), ctr.System()),
                    new DefaultMessageListener()
            );
        }

        // Any nonzero saved value zeroes the three log materials. The value is then stored as 0
        // unconditionally, so a saved 1 resets the logs once and the next visit skips this step.
        if(GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.SHOP_EXTRA_LOGGING, ctr.Context()) != 0) {
            gStatus.setMaterial(SignalMaterial.LOG_GX1, 0);
            gStatus.setMaterial(SignalMaterial.LOG_GX2, 0);
            gStatus.setMaterial(SignalMaterial.LOG_GSX, 0);
        }
        GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.SHOP_EXTRA_LOGGING, 0, ctr.Context());
    }

    @Override
    public void clear() {
        super.clear();

        if(gIcon != null)
            gIcon.clear();
    }

    @Override
    public boolean tap(PointF point) {
        // The base scene gets the tap first. After it, the checks run in this order and the first
        // hit wins: status stone, menu buttons, shop type, item, then build button.
        if(super.tap(point))
            return true;

        if(pStatus != null) {
            if (pStatus.isCollisionStone(point)) {
                tapToStatusStone();
                return true;
            }
        }

        if (pMenu != null) {
            if (pMenu.isCollisionBack(point)) {
                // The subclass decides where the menu back button leads, which differs from back()
                // for the extra shop.
                tapToMenuBack(pMenu, isFromOnline);
                return true;
            }
            if (pMenu.isCollisionShopExtra(point)) {
                tapToMenuShopExtra();
                return true;
            }
            if (pMenu.isCollisionExtraList(point)) {
                tapToMenuExtraList();
                return true;
            }
        }

        // Each of these helpers returns true whenever a shop part is hit, even when that part has
        // no key and the tap does nothing.
        if(tapToType(point))
            return true;
        if(tapToItem(point))
            return true;
        if(tapToExec(point))
            return true;

        return false;
    }

    private void tapToStatusStone() {
        // The selector opens in onMotionEnd, after the button motion, not at the moment of the
        // tap.
        tapOnDrawable(pStatus.getDrawableStone(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {
                showStoneSelector();
            }
        });
    }
    protected abstract void setupMenu(DrawableMenu pMenu);
    private void tapToMenuShopExtra() {
        tapOnDrawable(pMenu.getDrawableShopExtra(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // This replaces the current scene with a new extra shop and keeps isFromOnline so
                // its exits can still lead back online.
                mgr.setScene(new SceneShopExtra(isFromOnline, ctr, mgr));
            }
        });
    }
    private void tapToMenuExtraList() {
        tapOnDrawable(pMenu.getDrawableExtraList(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {
                if(pShop != null) {
                    // Type 0 shows the extra equipment list and any other type shows the skill
                    // list. Both callbacks only hide the list.
                    if(pShop.getType() == 0) {
                        pListRewardEquip.showList(gStatus, GameShop.getExEquips(), new DrawableListCallback() {
                            @Override
                            public void onSelected(Object selectedObject) {
                                pListRewardEquip.hideList();
                            }

                            @Override
                            public void onSelectedCancel() {
                                pListRewardEquip.hideList();
                            }
                        });
                    } else {
                        pListRewardSkill.showList(gStatus, GameShop.getExSkills(), new DrawableListCallback() {
                            @Override
                            public void onSelected(Object selectedObject) {
                                pListRewardSkill.hideList();
                            }

                            @Override
                            public void onSelectedCancel() {
                                pListRewardSkill.hideList();
                            }
                        });
                    }
                }
            }
        });
    }
    protected abstract void tapToMenuBack(DrawableMenu pMenu, boolean isFromOnline);
    private boolean tapToType(PointF point) {
        if(pShop != null) {
            // A hit part's key is the type index. Changing it rebuilds the panel through setup, so
            // the item choices match the new type.
            final DrawableParts TapParts = pShop.tapOnDrawableType(point);
            if(TapParts != null) {
                tapOnDrawable(TapParts, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        if(TapParts.getKey() != null) {
                            pShop.setType((Integer)TapParts.getKey());
                            pShop.setup(gStatus, ctr.System());
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }
    private boolean tapToItem(PointF point) {
        if(pShop != null) {
            // The item key selects the item, and setup rebuilds the panel so the cost and build
            // button reflect that choice.
            final DrawableParts TapParts = pShop.tapOnDrawableItem(point);
            if(TapParts != null) {
                tapOnDrawable(TapParts, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        if(TapParts.getKey() != null) {
                            pShop.setItem((Integer)TapParts.getKey());
                            pShop.setup(gStatus, ctr.System());
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }
    private boolean tapToExec(PointF point) {
        if(pShop != null) {
            // The build button's key is an enable flag. With 0, the tap is still consumed and
            // animated, but nothing is built.
            final DrawableParts TapParts = pShop.tapOnDrawableExec(point);
            if(TapParts != null) {
                tapOnDrawable(TapParts, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        if(TapParts.getKey() != null) {
                            int isEnable = (Integer)TapParts.getKey();
                            if(isEnable != 0) {
                                ctr.playSound(SignalAudioSound.SE_LEVELUP);

                                // 作成開始（SE再生）
                                GameShop gShop = pShop.generateGameShop();
                                // The GameShop is made from the panel's current type and item
                                // selection, and createData fills in the equipment or skill it
                                // produces.
                                gShop.createData(gStatus, ctr.Context());

                                // ステータス反映
                                gStatus.setMaterial(gShop.getItemSignal(),
                                        gStatus.getMaterial(gShop.getItemSignal()) - gShop.getItemNeed());
                                if(gShop.isEquip())
                                    gStatus.setEquip(gShop.getEquip());
                                else if(gShop.isSkill())
                                    gStatus.setSkill(gShop.getSkill());

                                // The stone display is refreshed here because the cost just paid
                                // may have been stones.
                                pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));

                                // ショップ再設定
                                pShop.startResult(gShop, ctr.System());
                                showMsg(
                                        MsgUtil.generateShopResult(gShop.getEquip(), gShop.getSkill(), pMap.R(), ctr.System()),
                                        new DrawableMessageListener() {
                                            @Override
                                            public void onTap() {}

                                            @Override
                                            public void onTapToMsgEnd() {
                                                hideMsg();
                                                pShop.stopResult();
                                                pShop.setup(gStatus, ctr.System());
                                            }
                                        }
                                );

                                // 作成したのでログに残す
                                pShop.execLogging();
                            }
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd) {
        // the base result is ignored: this scene never consumes drags
        super.drag(startPoint, endPoint, onStart, onEnd);

        return false;
    }

    @Override
    public boolean back() {
        // Back goes to the online scene if the shop was entered from there, otherwise to the hard
        // or normal main map by the MAP_HARD flag. From the extra shop this skips the normal shop
        // that its menu back button opens.
        if(isFromOnline)
            mgr.setScene(new SceneOnline(ctr, mgr));
        else if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context()))
			mgr.setScene(new SceneMainHard(ctr, mgr));
		else
			mgr.setScene(new SceneMainNormal(ctr, mgr));
		
        return true;
    }

    @Override
    public void update() {
        // The stone count is refreshed from gStatus every frame before the base update. This
        // relies on pShop, which the constructor always sets.
        pShop.refreshStoneNum(gStatus, ctr.System());
        super.update();
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // The overlay is drawn after the base scene, so it sits on top of it.
        super.drawOverlay(c);
    }

    private void showStoneSelector() {
        // Each option hides the selector before acting. The first two options open the stone list
        // or the stone-bonus list, and the third only closes.
        DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
        pSelector.addValue("露娜金", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();

                pListStone.showList(gStatus, pStatus);
            }
        });
        pSelector.addValue("露娜石", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();

                // A new GameStoneBonus is created each time the bonus list opens.
                pListStoneBonus.showList(gIcon, gStatus, pStatus, new GameStoneBonus());
            }
        });
        pSelector.addValue("关闭", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
            }
        });
        showSelector(pSelector);
    }

    /**
     * Called from the SceneShop constructor to create the shop panel for the given map rect.
     */
    protected abstract DrawableShop generateGameShopDrawable(RectF area);
    protected abstract String generateStatusText();
}

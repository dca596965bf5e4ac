/*
 * Party formation screen: a map backdrop with a status panel, a back button, an optional myset
 * switcher and rows of character, equipment and skill slots. Taps go first to SceneBase's
 * overlays, then the stone icon, the back button and the slot rows. Each hit plays tapOnDrawable's
 * press animation and then opens a selector or a list. A list's callback writes the chosen item's
 * id into GameStatus and rebuilds the affected row. Leaving by back() or by the back button goes
 * to the online scene or to the hard or normal main scene, depending on isFromOnline and the
 * MAP_HARD flag. A help message is shown on the first visit only.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetEquip;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetMyset;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataEquip;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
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

public class SceneForm extends SceneBase {
	// public
	public SceneForm(boolean fromOnline, SurfaceViewController inCtr, SceneMgrController inMgr) {
		super(inCtr, inMgr);
		
		// Decides where back() and the back button lead.
		isFromOnline = fromOnline;
		
		/// 進行用パラメータ／共用アイコン
		gIcon = new GameIcon(); ctr.System().data().setCache(GameIcon.KEY, gIcon);
		
		/// インスタンス
		gStatus = new GameStatus(ctr.System(), ctr.Context());
		
		// Stored mute flags are applied before the music call below.
		if(GameSharedPreferences.loadFlag(FLAG.MUSIC_OFF, ctr.Context()))	ctr.setMusicOff(true);
		if(GameSharedPreferences.loadFlag(FLAG.SOUND_OFF, ctr.Context()))	ctr.setSoundOff(true);
		
		// サウンド再生
		ctr.playMusic(SignalAudioMusic.MUSIC_M_FORM.Name());
		
		/// 配置
		pMap = new Drawable(SignalImage.MAP_SUB, ctr.System()); pMap.P(ctr.Window().CBPos(pMap.R())); addDrawable(pMap);
		// The status panel's stone display starts from the ST_STONE amount in gStatus.
		pStatus = new DrawableStatus(pMap.R(), ctr.System()); pStatus.setText("属性"); pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE)); pStatus.setStoneBonus(ctr.System(), ctr.Context()); addDrawable(pStatus);
		pMenu =  new DrawableMenu(pMap.R()); pMenu.setupBack(ctr.System()); addDrawable(pMenu);
		
		// The myset switcher exists only with two or more characters; otherwise pMysetSet stays
		// null and tapToMysetSet returns false.
		if(gStatus.getCharas().size() >= 2) {
			pMysetSet = new DrawableDataSetMyset(pMap.R()); pMysetSet.setup(gStatus.getCharaSetNo(), ctr.System()); addDrawable(pMysetSet);
		}
		
		pCharasSet = new DrawableDataSetChara(pMap.R()); pCharasSet.setup(gStatus.getCharasSet(), ctr.System()); addDrawable(pCharasSet);
		pEquipsSet = new DrawableDataSetEquip(pMap.R()); pEquipsSet.setup(gStatus.getEquipsSet(), ctr.System()); addDrawable(pEquipsSet);
		pSkillsSet = new DrawableDataSetSkill(pMap.R()); pSkillsSet.setup(gStatus.getSkillsSet(), ctr.System()); addDrawable(pSkillsSet);
		
		
		// リスト
		pListStone      = new DrawableListStone(    pMap.R(), ctr, this.mgr, this, this);
		pListStoneBonus = new DrawableListStoneBonus(pMap.R(), ctr, this.mgr, this, this);
		pListChara      = new DrawableListDataChara(  pMap.R(), ctr, this.mgr, this, this);
		pListEquip      = new DrawableListDataEquip(  pMap.R(), ctr, this.mgr, this, this);
		pListSkill      = new DrawableListDataSkill(  pMap.R(), ctr, this.mgr, this, this);
		
		// This order is the overlay priority used by SceneBase.tap and drag: stone, stone bonus,
		// chara, equip, skill.
		addList(pListStone); addList(pListStoneBonus); addList(pListChara); addList(pListEquip); addList(pListSkill);
		
		/// ヘルプ表示
		if(!GameSharedPreferences.loadFlag(FLAG.HELP_FORM, ctr.Context())) {
			// The flag is saved before the message is shown, so the help appears once even if the
			// scene is left mid-message.
			GameSharedPreferences.saveFlag(FLAG.HELP_FORM, true, ctr.Context());
			showMsg(MsgUtil.generateHelpAt(FLAG.HELP_FORM, pMap.R(), ctr.System()), new DefaultMessageListener());
		}
	}
	
	public void clear() {
		super.clear();
		
		// gIcon was placed in the shared data cache in the constructor; it is cleared here with
		// the scene.
		if(gIcon != null) gIcon.clear();
	}

	// override
	@Override
	public boolean tap(PointF pPos) {
		// super.tap consumes every tap while taps are blocked or an overlay is shown, so panels
		// below never react through an overlay.
		if(super.tap(pPos)) return true;
		
		if((pStatus != null) && pStatus.isCollisionStone(pPos)) {
			tapToStatusStone(); return true; 
		}
		
		if((pMenu != null) && pMenu.isCollisionBack(pPos))   {
			tapToMenuBack(); return true;
		}
		
		// Each tapTo… returns false when its row is absent or the point hits no part, letting the
		// next row try.
		if(tapToMysetSet(pPos)) return true;
		if(tapToCharasSet(pPos)) return true;
		if(tapToEquipsSet(pPos)) return true;
		if(tapToSkillsSet(pPos)) return true;
		
		return false;
	}
	
	@Override
	public boolean drag(PointF pStartPos, PointF pPos, boolean isFirst, boolean isLast) {
		// The overlay result is not used; this scene always reports drags as unused.
		if(super.drag(pStartPos, pPos, isFirst, isLast)) {
		}
		return false;
	}

	@Override
	public boolean back() {
		// Same destinations as tapToMenuBack, but switched at once without the press animation.
		if(isFromOnline) {
			mgr.setScene(new SceneOnline(ctr, mgr));
		} else if(GameSharedPreferences.loadFlag(FLAG.MAP_HARD, ctr.Context())) {
			mgr.setScene(new SceneMainHard(ctr, mgr));
		} else {
			mgr.setScene(new SceneMainNormal(ctr, mgr));
		}
		return true;
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		// Overlays go after the scene's own drawables so lists, selectors and messages cover them.
		super.drawOverlay(c);
	}
	
	private void tapToStatusStone() {
		// The selector opens only after the stone icon's press animation ends.
		tapOnDrawable(pStatus.getDrawableStone(), SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd() {
				showStoneSelector();
			}
		});
	}
	
	private void showStoneSelector() {
		final DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
		pSelector.addValue("露娜石", new DrawableSelectorListener(){
			public void onTap() {
				// Hiding the selector first matters: SceneBase.tap checks the selector before
				// lists, so a visible selector would take every tap meant for the list.
				hideSelector();
				pListStone.showList(gStatus, pStatus);
			}
		});
		pSelector.addValue("露娜金", new DrawableSelectorListener(){
			public void onTap() {
				hideSelector();
				// A fresh GameStoneBonus is passed each time the list is opened.
				pListStoneBonus.showList(gIcon, gStatus, pStatus, new GameStoneBonus());
			}
		});
		pSelector.addValue("关闭", new DrawableSelectorListener(){
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);
	}
	
	private void tapToMenuBack() {
		tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			public void onMotionEnd() {
		    	// Mirrors back(), run after the button's press animation.
		    	if(isFromOnline) {
		    		mgr.setScene(new SceneOnline(ctr, mgr));
		    	} else if(GameSharedPreferences.loadFlag(FLAG.MAP_HARD, ctr.Context())) {
		    		mgr.setScene(new SceneMainHard(ctr, mgr));
		    	} else {
		    		mgr.setScene(new SceneMainNormal(ctr, mgr));
		    	}
		    }
		});
	}
	
	private boolean tapToMysetSet(PointF pPos) {
		if(pMysetSet == null) return false;
		// tapOnParts gives the part under the point or null; null means the tap missed this row.
		final DrawableParts TapDrawable = pMysetSet.tapOnParts(pPos);
		if(TapDrawable == null) return false;
		
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener(){;
			public void onMotionEnd() {
				if(TapDrawable.getKey() != null) {
					final Integer tapIndex = (Integer)TapDrawable.getKey();
					
					// Picking a different set switches the chara, equip and skill set numbers
					// together to the same index, then rebuilds all rows. For example, tapping set
					// 2 while on set 1 sets all three to 2.
					if(tapIndex != gStatus.getCharaSetNo()) {
						gStatus.setCharaSetNo(tapIndex); gStatus.setEquipSetNo(tapIndex); gStatus.setSkillSetNo(tapIndex);
						
						pMysetSet.setup(tapIndex, ctr.System());
						
						if(pCharasSet != null) pCharasSet.setup(gStatus.getCharasSet(), ctr.System());
						if(pEquipsSet != null) pEquipsSet.setup(gStatus.getEquipsSet(), ctr.System());
						if(pSkillsSet != null) pSkillsSet.setup(gStatus.getSkillsSet(), ctr.System());
					}
				}
			}
		});
		
		// True is returned at tap time; the actual change happens later in onMotionEnd.
		return true;
	}
	
	private boolean tapToCharasSet(PointF pPos) {
		if(pCharasSet == null) return false;
		final DrawableParts TapDrawable = pCharasSet.tapOnParts(pPos);
		if(TapDrawable == null) return false;
		
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener(){;
			public void onMotionEnd() {
				if(TapDrawable.getKey() != null) {
					final GameDataChara tapChara = (GameDataChara)TapDrawable.getKey();
					// tapChara, the slot's current character, is passed to the list; the slot
					// index is read back later from getLastTapIndexAt.
					pListChara.showList(gStatus, tapChara, new DrawableListCallback(){
						public void onSelected(Object selectedObject) {
							final GameDataChara selectChara = (GameDataChara)selectedObject;
							final List<GameDataChara> setCharas = gStatus.getCharasSet();
							
							// This is a swap: if the chosen character already sits in slot ii,
							// that slot receives the tapped slot's character. With slots [A,B,C],
							// tapping slot 0 and choosing C first sets slot 2 to A, then slot 0 to
							// C, giving [C,B,A]. A character from outside the set leaves the loop
							// without changes.
							for(int ii = 0; ii < setCharas.size(); ii++) {
								final GameDataChara setChara = setCharas.get(ii);
								
								if(setChara.getSignalId() == selectChara.getSignalId()) {
									gStatus.setCharaSet(ii, tapChara.getSignalId());
									break;
								}
							}
							
							// The slot index comes from the row's last tap; it stays valid because
							// the shown list receives every tap until hideList.
							gStatus.setCharaSet(pCharasSet.getLastTapIndexAt(), selectChara.getSignalId());
							pCharasSet.setup(gStatus.getCharasSet(), ctr.System());
							
							pListChara.hideList();
						}
						public void onSelectedCancel() {}
					});
				}
			}
		});
		
		return true;
	}
	
	private boolean tapToEquipsSet(PointF pPos) {
		if(pEquipsSet == null) return false;
		final DrawableParts TapDrawable = pEquipsSet.tapOnParts(pPos);
		if(TapDrawable == null) return false;
		
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener(){;
			public void onMotionEnd() {
				if(TapDrawable.getKey() != null) {
					final GameDataEquip tapEquip = (GameDataEquip)TapDrawable.getKey();
					// Same swap rule as the character row, applied to equipment ids in gStatus's
					// equip set.
					pListEquip.showList(gStatus, tapEquip, new DrawableListCallback(){
						public void onSelected(Object selectedObject) {
							final GameDataEquip selectEquip = (GameDataEquip)selectedObject;
							final List<GameDataEquip> setEquips = gStatus.getEquipsSet();
							
							for(int ii = 0; ii < setEquips.size(); ii++) {
								final GameDataEquip setEquip = setEquips.get(ii);
								
								if(setEquip.getSignalId() == selectEquip.getSignalId()) {
									gStatus.setEquipSet(ii, tapEquip.getSignalId());
									break;
								}
							}
							
							// Writes the chosen equipment into the tapped slot after any swap
							// above, then redraws the row.
							gStatus.setEquipSet(pEquipsSet.getLastTapIndexAt(), selectEquip.getSignalId());
							pEquipsSet.setup(gStatus.getEquipsSet(), ctr.System());
							
							pListEquip.hideList();
						}
						public void onSelectedCancel() {}
					});
				}
			}
		});
		
		return true;
	}
	
	private boolean tapToSkillsSet(PointF pPos) {
		if(pSkillsSet == null) return false;
		final DrawableParts TapDrawable = pSkillsSet.tapOnParts(pPos);
		if(TapDrawable == null) return false;
		
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener(){;
			public void onMotionEnd() {
				// An index equal to the skill count, the first empty slot, still opens the list,
				// but any later slot does nothing. With 2 skills, slots 0 to 2 open and slot 3
				// does not.
				if(pSkillsSet.getLastTapIndexAt() > gStatus.getSkillsSet().size()) {
				} else {
					// An empty slot has no key, so tapSkill stays null and the list opens with no
					// current skill.
					GameDataSkill tapSkill = null;
					if(TapDrawable.getKey() != null) {
						tapSkill = (GameDataSkill)TapDrawable.getKey();
					}
					// The flag passed is true only for slot 0.
					pListSkill.showList(gStatus, tapSkill, (pSkillsSet.getLastTapIndexAt() == 0 ? true: false), new DrawableListCallback(){
						public void onSelected(Object selectedObject) {
							final GameDataSkill selectSkill = (GameDataSkill)selectedObject;
							// Unlike characters and equipment, no swap is done; the chosen skill
							// id is written straight into the tapped slot.
							gStatus.setSkillSet(pSkillsSet.getLastTapIndexAt(), selectSkill.getSignalId());
							pSkillsSet.setup(gStatus.getSkillsSet(), ctr.System());
							pListSkill.hideList();
						}
						public void onSelectedCancel() {}
					});
				}
			}
		});
		
		return true;
	}
	
	// private
	private GameIcon gIcon = null;
	/**
	 * Holds the player's current sets; every row is rebuilt from it after a change.
	 */
	private GameStatus gStatus = null;
	
	private Drawable pMap = null;
	private DrawableStatus pStatus = null;
	private DrawableMenu pMenu = null;
	/**
	 * Null when fewer than two characters exist.
	 */
	private DrawableDataSetMyset pMysetSet = null;
	private DrawableDataSetChara pCharasSet = null;
	private DrawableDataSetEquip pEquipsSet = null;
	private DrawableDataSetSkill pSkillsSet = null;
	
	private DrawableListStone pListStone = null;
	private DrawableListStoneBonus pListStoneBonus = null;
	private DrawableListDataChara pListChara = null;
	private DrawableListDataEquip pListEquip = null;
	private DrawableListDataSkill pListSkill = null;
	
	private boolean isFromOnline = false;
}

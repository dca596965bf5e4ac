/*
 * Builds the in-game message boxes the game shows for purchases, network errors, quest results,
 * rewards, story events and help screens. Each public generate method gets a fresh DrawableMessage
 * from generateDrawable, which places it near the bottom centre of the given background rectangle.
 * It then fills a local list with text lines and hands that list to addMsgs as a single iterator.
 * A "<BR>" entry ends each group of lines. Item, skill and material icons are put inline by
 * wrapping the signal's Model() value in "<IMG>" markers with imgMsg. The class keeps no state
 * between calls, so the methods can be called in any order.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessage;
import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameReward;
import jp.co.lanrotra.gamedungeonquest3.game.GameStory;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;

/**
 * Static helper holding no mutable fields; the only field is the vertical offset constant shared
 * by every generated message.
 */
public class MsgUtil {

	/*===========================================================================*
	 * フィールド
	 *===========================================================================*/
	/**
	 * メッセージの補正位置
	 */
	private static final float MSG_OFFSET_Y = -10.0f;

	/*===========================================================================*
	 * メッセージ
	 *===========================================================================*/
	/**
	 * メッセージを生成する
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	private static DrawableMessage generateDrawable(RectF background, AppSystem system){
		// The message is built first because its own rectangle R() is needed to work out where it
		// sits inside the background.
		DrawableMessage pMsg = new DrawableMessage(SignalImage.MESSAGE, system);
		// Takes the point MyCalc.centerBottom computes for the message rect against the background
		// and adds MSG_OFFSET_Y to its Y, so a Y of 800 becomes 790 before P() applies it as the
		// position.
		pMsg.P(MyCalc.addY(MyCalc.centerBottom(pMsg.R(), background),
				MSG_OFFSET_Y));

		return pMsg;
	}
	/**
	 * 画像メッセージ
	 * @param imgName 画像名
	 * @return 呼び出し文字列
	 */
	public static String imgMsg(String imgName){
		// Wraps the name between two identical markers, so "abc" becomes "<IMG>abc<IMG>"; callers
		// prepend this to a line's text to show the icon before the name.
		return "<IMG>" + imgName + "<IMG>";
	}
	/**
	 * 画像選択メッセージ
	 * @param imgName 画像名
	 * @return 呼び出し文字列
	 */
	public static String imgSelect(String imgName){
		// Produces exactly the same string as imgMsg for the same name.
		return "<IMG>" + imgName + "<IMG>";
	}
	/**
	 * ネットワークエラー
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateNetworkError(RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		// Each list entry is one line, in insertion order; the list lives only for this call and
		// is consumed through its iterator below.
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add("通讯失败");
		lstMsgStr.add("<BR>");

		// addMsgs receives only an iterator, so the list must be complete before this call.
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 露娜之石のメッセージを作成する
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateBuyStone(RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add("购买露娜之石");
		lstMsgStr.add( "需要一定的金币");
		lstMsgStr.add("<BR>");
		lstMsgStr.add("购买露娜之石");
		lstMsgStr.add("如果您要删除游戏");
		lstMsgStr.add("请务必注意");
		lstMsgStr.add("<BR>");

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 露娜之石購入のメッセージを作成する
	 * @param buyNum 購入する数
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateBuyStoneFinish(
			int buyNum, RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// buyNum is concatenated as decimal text with no separator, so 5 yields "露娜之石5".
		lstMsgStr.add("露娜之石" + buyNum);
		lstMsgStr.add("确认购买");
		lstMsgStr.add("<BR>");
		lstMsgStr.add("购买露娜之石");
		lstMsgStr.add("如果您要删除游戏");
		lstMsgStr.add("请务必注意");
		lstMsgStr.add("<BR>");

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 課金に失敗した場合のメッセージを作成する
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateBuyStoneFailed(
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add("购买的露娜之石");
		lstMsgStr.add("会消失");
		lstMsgStr.add("<BR>");

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ゲームクリアのメッセージを作成する
	 * @param quest 攻略したクエスト
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateGameClear(GameQuest quest, RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Only the quest name from getInfo() is used here; the overload below also reports
		// experience, level-ups and materials.
		lstMsgStr.add(quest.getInfo().Name + "clear");
		lstMsgStr.add("<BR>");

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ゲームクリアのメッセージを作成する
	 * @param quest 攻略したクエスト
	 * @param levelUpCharas 変更があったキャラクター
	 * @param levelUpEquips 変更があった装備品
	 * @param levelUpSkills 変更があったスキル
	 * @param getMaterials 獲得した素材
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateGameClear(
			GameQuest quest,
			Map<SignalCharaModel, Integer> levelUpCharas,
			Map<SignalEquip, Integer> levelUpEquips,
			Map<SignalSkill, Integer> levelUpSkills,
			List<SignalMaterial> getMaterials,
			RectF background, AppSystem system){
		// Output order is fixed: the quest name, then three experience lines, then character,
		// equipment and skill level-ups, then materials, each entry followed by "<BR>".
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add(quest.getInfo().Name + "clear");

		//経験値獲得
		lstMsgStr.add("角色EXP+" + quest.getInfo().ExpChara);
		lstMsgStr.add("装备EXP+" + quest.getInfo().ExpEquip);
		lstMsgStr.add("技能EXP+" + quest.getInfo().ExpSkill);

		lstMsgStr.add("<BR>");
		//キャラクターレベルアップ
		for(SignalCharaModel key : levelUpCharas.keySet()){
			// The empty string forces string concatenation of the Integer value, so a caption plus
			// a value of 3 reads caption + "3LVUP".
			lstMsgStr.add(key.Caption() + "" + levelUpCharas.get(key) + "LVUP");
			lstMsgStr.add("<BR>");
		}
		//装備レベルアップ
		for(SignalEquip key : levelUpEquips.keySet()){
			// Equipment and skill lines start with the item icon through imgMsg, unlike character
			// lines, which use only the caption.
			lstMsgStr.add(MsgUtil.imgMsg(key.Model()) + key.Name() + "" + levelUpEquips.get(key) + "LVUP");
			lstMsgStr.add("<BR>");
		}
		//技能レベルアップ
		for(SignalSkill key : levelUpSkills.keySet()){
			lstMsgStr.add(MsgUtil.imgMsg(key.Model()) + key.Name() + "" + levelUpSkills.get(key) + "LVUP");
			lstMsgStr.add("<BR>");
		}
		//獲得した素材一覧
		for(SignalMaterial m : getMaterials){
			lstMsgStr.add(MsgUtil.imgMsg(m.Model()) + m.Name() + "入手了!");
			lstMsgStr.add("<BR>");
		}

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ゲームオーバのメッセージを作成する
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateGameOver(RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add("放弃");
		lstMsgStr.add("<BR>");

		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ショップ購入後に表示するメッセージを作成する
	 * @param equip 獲得した装備品
	 * @param skill 獲得したスキル
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateShopResult(GameDataEquip equip, GameDataSkill skill,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Either argument may be null and is then skipped; if both are null the message receives
		// an empty iterator.
		if(equip != null){
			// When the owned rank equals the base Rank() of its signal, the purchase counts as a
			// new acquisition; any other rank is reported as a raised maximum level over two
			// lines.
			if(equip.getRank() == equip.getSignal().Rank()){
				lstMsgStr.add(MsgUtil.imgMsg(equip.getSignal().Model()) + equip.getSignal().Name() + "入手了!");
			}else{
				lstMsgStr.add(MsgUtil.imgMsg(equip.getSignal().Model()) + equip.getSignal().Name() + "的");
				lstMsgStr.add("最大等级UP!");
			}
			lstMsgStr.add("<BR>");
		}
		if(skill != null){
			// Same acquisition-or-upgrade test as for equipment, applied to the skill's rank.
			if(skill.getRank() == skill.getSignal().Rank()){
				lstMsgStr.add(MsgUtil.imgMsg(skill.getSignal().Model()) + skill.getSignal().Name() + "入手了!");
			}else{
				lstMsgStr.add(MsgUtil.imgMsg(skill.getSignal().Model()) + skill.getSignal().Name() + "的");
				lstMsgStr.add("最大等级UP!");
			}
			lstMsgStr.add("<BR>");
		}
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：素材を受け取ったことを表示する
	 * @param signal 獲得素材
	 * @param num 個数
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardMatGet(SignalMaterial signal, int num,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// The count follows an "x", so three of a material reads name + "x3" before the acquired
		// suffix.
		lstMsgStr.add(MsgUtil.imgMsg(signal.Model()) + signal.Name() + "x" + num + "入手了!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：キャラクター（新規）を受け取ったことを表示する
	 * @param data 獲得キャラクター
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardChrNew(GameDataChara data,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Uses the character signal's caption with the new-companion suffix and no icon.
		lstMsgStr.add(data.getSignal().Caption() + "新的队友加入了!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：キャラクター（更新）を受け取ったことを表示する
	 * @param data 獲得キャラクター
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardChrUpd(GameDataChara data,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Split over two lines, like the equipment and skill upgrade case in generateShopResult.
		lstMsgStr.add(data.getSignal().Caption() + "的");
		lstMsgStr.add("最大等级UP!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：キャラクター強化（素材）を受け取ったことを表示する
	 * @param signal 獲得素材
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardChrBuf(SignalMaterial signal,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// The trailing empty string adds nothing; the material name stands alone on its line
		// before the fixed second line.
		lstMsgStr.add(MsgUtil.imgMsg(signal.Model()) + signal.Name() + "");
		lstMsgStr.add("已经掌握了!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：装備品を受け取ったことを表示する
	 * @param signal 獲得装備品
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardEqpGet(SignalEquip signal,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add(MsgUtil.imgMsg(signal.Model()) + signal.Name() + "入手了!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * 報酬：スキルを受け取ったことを表示する
	 * @param signal 獲得スキル
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateRewardSklGet(SignalSkill signal,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		lstMsgStr.add(MsgUtil.imgMsg(signal.Model()) + signal.Name() + "入手了!");
		lstMsgStr.add("<BR>");
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * プレゼントを受け取ったことを表示する
	 * @param presents 受け取ったプレゼント
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generatePresentGet(List<GameReward> presents,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// A null or empty list shows a single fallback line instead of throwing or producing an
		// empty box.
		if(presents == null || presents.size() <= 0){
			lstMsgStr.add("现在还没有办法");
			lstMsgStr.add("<BR>");
		}else{
			for(GameReward present : presents){
				// Each reward's getValue() is treated as a material ID and resolved through
				// SignalMaterial.findByID, so every present here is shown as a material with its
				// getNum() count.
				SignalMaterial signal = SignalMaterial.findByID(present.getValue());
				int num = present.getNum();
				lstMsgStr.add(MsgUtil.imgMsg(signal.Model()) + signal.Name() + "x" + num + "入手了!");
				lstMsgStr.add("<BR>");
			}
		}
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ストーリー表示
	 * @param at 表示するタイミング
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateStoryAt(int at,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Selects the script by GameStory constant; an unmatched value falls to default, adds no
		// lines and returns a message with an empty iterator.
		switch(at){
		case GameStory.OPEN_MAIN:
			lstMsgStr.add("很久以前...");
			lstMsgStr.add("随着战火的不断蔓延");
			lstMsgStr.add("世界各地无一幸免的遭到了毁灭");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("你的任务就是");
			lstMsgStr.add("帮助我们调查");
			lstMsgStr.add("寻找失落的宝藏");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("当然这并不是");
			// Material signal names such as Q_MAIN are spliced into the story text, so renaming
			// those signals changes these lines.
			lstMsgStr.add(SignalMaterial.Q_MAIN.Name() + "安全的旅程");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.GET_FIRST_SKILL:
			lstMsgStr.add("各种凶残的怪物");
			lstMsgStr.add("已经出现了");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("为了获得自由");
			lstMsgStr.add("为了得到强大的技能");
			lstMsgStr.add("<BR>");
			// The statement spans two lines only for layout; the icon, the name and the acquired
			// suffix form one message line.
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0002.Model())
					+ SignalSkill.SKILL0002.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("技能非常的强大");
			lstMsgStr.add("但是会消耗AP");
			lstMsgStr.add("1次任务中的使用次数");
			lstMsgStr.add("是被限定了的");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.GET_SECOND_SKILL:
			lstMsgStr.add("在怪物众多的时候");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("可以攻击多个怪物");
			lstMsgStr.add("可以用技能连续攻击");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0013.Model())
					+ SignalSkill.SKILL0013.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("使用技能");
			lstMsgStr.add("去检查技能");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.OPEN_EQUIP:
			lstMsgStr.add("多刷地图");
			lstMsgStr.add("更换装备和技能");
			lstMsgStr.add("提升等级变得更强");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(SignalMaterial.Q_EQUIP.Name() + "是个危险的地方");
			lstMsgStr.add("最好先提升等级");
			lstMsgStr.add("不要急于攻略");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.GET_FIRST_EQUIP:
			lstMsgStr.add("怪物众多");
			lstMsgStr.add("而且都对你抱有敌意");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("希望你能小心前进");
			lstMsgStr.add("新装备");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(MsgUtil.imgMsg(SignalEquip.EQUIP0003.Model())
					+ SignalEquip.EQUIP0003.Name() + "入手了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0005.Model())
					+ SignalSkill.SKILL0005.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("获得了新的装备和技能");
			lstMsgStr.add("请及时使用吧");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("还有入手的道具");
			lstMsgStr.add("提醒你一句");
			lstMsgStr.add("可以用来交换");
			lstMsgStr.add("也可以交换");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.GET_CHARA:
			lstMsgStr.add("魔物真的好讨厌");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("这里出现了新角色");
			lstMsgStr.add("我们可以和他对话");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(SignalCharaModel.CHARA2.Caption() + "新的队友加入了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalEquip.EQUIP0004.Model())
					+ SignalEquip.EQUIP0004.Name() + "入手了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0007.Model())
					+ SignalSkill.SKILL0007.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("角色可以通过");
			lstMsgStr.add("做任务来获得");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("各种各样的技能");
			lstMsgStr.add("请及时使用吧");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.OPEN_SKILL:
			lstMsgStr.add("游戏越往后");
			lstMsgStr.add("遇到的怪物越强力");
			lstMsgStr.add("所以需要");
			lstMsgStr.add("更强的技能");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(SignalMaterial.Q_SKILL.Name() + "是个危险的地方");
			lstMsgStr.add("提升技能等级");
			lstMsgStr.add("不要急于攻略");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("同时可以组合技能");
			lstMsgStr.add("合成连击技能");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(MsgUtil.imgMsg(SignalEquip.EQUIP0002.Model())
					+ SignalEquip.EQUIP0002.Name() + "入手了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0003.Model())
					+ SignalSkill.SKILL0003.Name() + "入手了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0004.Model())
					+ SignalSkill.SKILL0004.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			// These two skill names are repeated without the acquired suffix to introduce the
			// combo prompt that follows.
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0003.Model())
					+ SignalSkill.SKILL0003.Name() + "");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0004.Model())
					+ SignalSkill.SKILL0004.Name() + "");
			lstMsgStr.add("尝试一下连击技能");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.OPEN_CHARA:
			lstMsgStr.add("你会有之前未感受过的");
			lstMsgStr.add("体验的");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("可以找个擅长回复的同伴");
			lstMsgStr.add("来和你一起冒险");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(SignalCharaModel.CHARA3.Caption() + "新的队友加入了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalEquip.EQUIP0005.Model())
					+ SignalEquip.EQUIP0005.Name() + "入手了!");
			lstMsgStr.add(MsgUtil.imgMsg(SignalSkill.SKILL0009.Model())
					+ SignalSkill.SKILL0009.Name() + "入手了!");
			lstMsgStr.add("<BR>");
			lstMsgStr.add(SignalMaterial.Q_CHARA.Name() + "是个危险的地方");
			lstMsgStr.add("提升人物等级");
			lstMsgStr.add("不要急于攻略");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.HELP_TYPE:
			lstMsgStr.add("提升装备和技能");
			// The two type materials are shown as icon-and-name lines; the second line carries the
			// following sentence on the same entry.
			lstMsgStr.add(MsgUtil.imgMsg(SignalMaterial.TP_A.Model())
					+ SignalMaterial.TP_A.Name() + "");
			lstMsgStr.add(MsgUtil.imgMsg(SignalMaterial.TP_D.Model())
					+ SignalMaterial.TP_D.Name() + "技能有各种类型");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("装备对应的技能不同");
			lstMsgStr.add("但是总体上");
			lstMsgStr.add("还是分为两种");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.OPEN_ONLINE:
			lstMsgStr.add(SignalMaterial.Q_ONLINE.Name() + "只要使用");
			lstMsgStr.add("就会获得经验");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.HELP_OVERKILL_PERFECT:
			lstMsgStr.add("一种是对敌人的HP造成伤害");
			lstMsgStr.add("如果消灭了敌人");
			lstMsgStr.add("OVERKILL会有奖励");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("有主线任务要求如此");
			lstMsgStr.add("如果没有消灭");
			lstMsgStr.add("但是无伤过关");
			lstMsgStr.add("PERFECT也有奖励");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("奖励会越来越多");
			lstMsgStr.add("补偿也会UP");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.HELP_SP:
			lstMsgStr.add("SP可以累积");
			lstMsgStr.add("使用角色时");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("点击技能标志");
			lstMsgStr.add("就可以使用SP技能");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("不消耗AP");
			lstMsgStr.add("还是一个强大的技能");
			lstMsgStr.add("<BR>");
			break;
		case GameStory.OPEN_HARD:
			// The name of Q_HARD is a line by itself here, with no suffix appended.
			lstMsgStr.add(SignalMaterial.Q_HARD.Name());
			lstMsgStr.add("赶紧去冒险吧");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("让世界重归和平");
			lstMsgStr.add("打败邪恶的敌人");
			lstMsgStr.add("提升自己的等级");
			lstMsgStr.add("<BR>");
			break;
		default:
			break;
		}
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}

	/**
	 * ヘルプメッセージを表示する
	 * @param at 表示するタイミング
	 * @param background 背景の座標
	 * @param system AppSystem
	 * @return DrawableMessage
	 */
	public static DrawableMessage generateHelpAt(GameSharedPreferences.FLAG at,
			RectF background, AppSystem system){
		DrawableMessage pMsg = MsgUtil.generateDrawable(background, system);
		List<String> lstMsgStr = new ArrayList<String>();
		// Compared with equals on the received flag, so a null flag throws NullPointerException; a
		// flag matching none of the three branches yields an empty message.
		if(at.equals(GameSharedPreferences.FLAG.HELP_FORM)){
			lstMsgStr.add("放弃");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("变更角色");
			lstMsgStr.add("更换装备");
			lstMsgStr.add("更换技能");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("新的角色和装备");
			lstMsgStr.add("获得了技能");
			lstMsgStr.add("可以在这里设置");
			lstMsgStr.add("<BR>");
		}else if(at.equals(GameSharedPreferences.FLAG.HELP_SHOP)){
			lstMsgStr.add("可以在商店");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("购买道具");
			lstMsgStr.add("装备或技能");
			lstMsgStr.add("也可以交换");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("装备或技能");
			lstMsgStr.add("或者兑换");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("各种道具");
			lstMsgStr.add("高等级的装备和技能");
			lstMsgStr.add("入手的概率看脸");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("想要兑换道具");
			lstMsgStr.add("可以点击兑换");
			lstMsgStr.add("<BR>");
		}else if(at.equals(GameSharedPreferences.FLAG.HELP_ONLINE)){
			// The online help line begins with the Q_ONLINE material name, as the OPEN_ONLINE
			// story script does.
			lstMsgStr.add(SignalMaterial.Q_ONLINE.Name() + "搜索查找");
			lstMsgStr.add("<BR>");
			lstMsgStr.add("适合自己的东西");
			lstMsgStr.add("如果有勋章");
			lstMsgStr.add("可以兑换奖励");
			lstMsgStr.add("也可以交换");
			lstMsgStr.add("<BR>");
		}
		// Every branch, including no match, reaches this single addMsgs call, so the returned
		// message is always positioned even when it has no text.
		pMsg.addMsgs(lstMsgStr.iterator());

		return pMsg;
	}
}

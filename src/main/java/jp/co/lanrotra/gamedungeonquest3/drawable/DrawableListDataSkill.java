/*
 * Builds the scrollable skill list for a character and draws each skill as a list row. showList
 * filters the status's skills, sorts them by the saved sort choice, then hands off to the base
 * list through setSelf and showList. The base list then calls num, createInfo and createSelf to
 * fill each row. Two static builders draw either a summary row or an attribute row, and other
 * screens can call them too. Each row stores its GameDataSkill as its key, and onSelectedPart
 * passes that key to the callback.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataSkill extends DrawableListData{
	/**
	 * The four arguments of the last showList call, kept so reShowList can rebuild the list with
	 * the same settings after the sort, view or filter changes.
	 */
	private	GameStatus				gStatus = null;
	private	GameDataSkill			gIgnore = null;
	private	boolean					gOnlyAp0 = false;
	private	DrawableListCallback	gCallback = null;
	/**
	 * The filtered and sorted skills that back the visible rows, rebuilt on every showList call;
	 * it stays null until the first call.
	 */
	private	List<GameDataSkill>		pList = null;
	/**
	 * status must be non-null because its skills are read at once; callback must be non-null
	 * before a row with a key is selected.
	 */
	public					void	showList(GameStatus status,GameDataSkill ignore,boolean onlyAp0,DrawableListCallback callback){
		gStatus = status;
		gIgnore = ignore;
		gOnlyAp0 = onlyAp0;
		gCallback = callback;
		List<GameDataSkill> srcList = gStatus.getSkills();
		// With no skills the list is rebuilt and shown empty.
		if(srcList==null) srcList = new ArrayList<GameDataSkill>();
		pList = new ArrayList<GameDataSkill>();
		for(GameDataSkill srcData : srcList){
			// Drops the skill whose signal id matches ignore, since that skill is drawn separately
			// as the self row. With onlyAp0 set, it also drops any skill whose AP is above zero or
			// whose Num is zero or less, so only zero-AP skills with at least one target remain.
			if((gIgnore!=null&&srcData.getSignalId()==gIgnore.getSignalId()) || (gOnlyAp0&&(srcData.getSignal().Ap()>0||srcData.getSignal().Num()<=0)) ) continue;
			SignalSkill S = srcData.getSignal();
			// These nine stat values go to the inherited isFilter check, and a true result hides
			// the skill.
			float[] values = {S.Str(),S.Dex(),S.Mgc(),S.Cut(),S.Pik(),S.Blw(),S.Fir(),S.Wat(),S.Wnd()};
			if(isFilter(values)) continue;
			pList.add(srcData);
		}
		// sortValue indexes SORTS. Index 0 sorts by id descending, 1 by id ascending, 2 by rank
		// descending, 3 by rank ascending, 4 by level descending, 5 by level ascending and 6 by
		// type id ascending. An index past the end of SORTS leaves the order to the tie-break.
		Collections.sort(pList, new Comparator<GameDataSkill>() {
			@Override
			public int compare(GameDataSkill lhs, GameDataSkill rhs) {
				int compare = 0;
				if(SORTS.length<=sortValue){
					compare = 0;
				}else if(SORTS[0].equals(SORTS[sortValue])){
					compare = rhs.getId()-lhs.getId();
				}else if(SORTS[1].equals(SORTS[sortValue])){
					compare = lhs.getId()-rhs.getId();
				}else if(SORTS[2].equals(SORTS[sortValue])){
					compare = rhs.getSignal().Rank()-lhs.getSignal().Rank();
				}else if(SORTS[3].equals(SORTS[sortValue])){
					compare = lhs.getSignal().Rank()-rhs.getSignal().Rank();
				}else if(SORTS[4].equals(SORTS[sortValue])){
					compare = rhs.getLv()-lhs.getLv();
				}else if(SORTS[5].equals(SORTS[sortValue])){
					compare = lhs.getLv()-rhs.getLv();
				}else if(SORTS[6].equals(SORTS[sortValue])){
					compare = lhs.getSignal().Type().Id()-rhs.getSignal().Type().Id();
				}
				// Ties, and unknown sort indexes, fall back to signal id ascending, so equal keys
				// still come out in a fixed order. For example, two skills at level 5 under sort 4
				// end up ordered by signal id.
				if(compare==0){
					compare = lhs.getSignalId()-rhs.getSignalId();
				}
				return compare;
			}
		});
		// The self row has to be set up before showList lays out the pages, because createSelf
		// draws gIgnore into it.
		setSelf();
		showList();
	}
	
	public DrawableListDataSkill(RectF inRect, SurfaceViewController inCtr,
			SceneMgrController inMgr,DrawableMessageController inCtrMessage,DrawableSelectorController inCtrSelector) {
		super(inRect, inCtr, inMgr,inCtrMessage,inCtrSelector);
		// setFilter runs after the base constructor, so the base list is already built when the
		// skill filter is set up.
		setFilter();
	}
	@Override
	protected	GameSharedPreferences.VALUE	keySort(){
		return GameSharedPreferences.VALUE.SORT_SKILL;
	}
	@Override
	protected	GameSharedPreferences.VALUE	keyView(){
		return GameSharedPreferences.VALUE.VIEW_SKILL;
	}
	@Override
	protected	GameSharedPreferences.FLAG	keyFilter(){
		return GameSharedPreferences.FLAG.FILTER_SKILL;
	}
	@Override
	public	void	reShowList(){
		showList(gStatus,gIgnore,gOnlyAp0,gCallback);
	}
	@Override
	protected int pagePartsMax() {
		return 4;
	}
	@Override
	protected int num() {
		return pList!=null?pList.size():0;
	}
	@Override
	protected void createInfo(int index,DrawableParts parts,AppSystem system) {
		// An index beyond the current list leaves the row empty, for example after a filter
		// shrinks pList.
		if(pList==null||pList.size()<=index) return;
		createInfo(viewValue,pList.get(index),parts,system);
	}
	@Override
	protected void createSelf(DrawableParts parts,AppSystem system) {
		// The self row shows the ignored skill in the same layout as the list rows. Nothing is
		// drawn there when no skill was excluded.
		if(gIgnore==null) return;
		createInfo(viewValue,gIgnore,parts,system);
	}
	@Override
	protected void onSelectedPart(DrawableParts pSelectedPart) {
		super.onSelectedPart(pSelectedPart);
		// The key is the GameDataSkill that the row builders set last, so rows without a key are
		// never reported.
		if(pSelectedPart.getKey()!=null) gCallback.onSelected(pSelectedPart.getKey());
	}
	
	public static void createInfo(int viewValue,GameDataSkill data,DrawableParts parts,AppSystem system){
		// View 0 gives the summary row and any other value gives the attribute row. A null
		// progress bar is passed here so that createInfo_0_ makes a fresh one.
		if(viewValue==0){
			createInfo_0_(data, parts,null, system);
		}else{
			createInfo_1_(data, parts, system);
		}
	}
	/**
	 * pE lets a caller pass in its own progress bar to reuse; when it is null, a new one is made.
	 * The rank label is right-aligned at offset 0,0, unlike the other texts.
	 */
	public static	void createInfo_0_(GameDataSkill data,DrawableParts parts,DrawableProgressLongBarEffect pE,AppSystem system){
		SignalSkill S = data.getSignal();
		int aNum = 0;
		// tNum is the skill's target count; the target line below treats 0 as its own case.
		int tNum = S.Num();
		// count the attribute values that are not zero or negative
		for(float value : S.Values()){
			if(value<=0) continue;
			aNum++;
		}
		Drawable icon = IconUtil.getIcon(S.Model(), system);
		icon.P(new PointF(18,9));
		parts.addPartDrawable(icon);
		DrawableText nameText 		= TextUtil.generate(parts.R(), system);
		DrawableText levelText 		= TextUtil.generate(parts.R(), system);
		DrawableText expText 		= TextUtil.generate(parts.R(), system);
		DrawableText atkText 		= TextUtil.generate(parts.R(), system);
		DrawableText apText 		= TextUtil.generate(parts.R(), system);
		DrawableText targetText 	= TextUtil.generate(parts.R(), system);
		nameText.setText(S.Name());
		// The level is shown against the cap for the skill's rank, for example "LV 3/10" when
		// levelMax returns 10 for that rank.
		levelText.setText("LV "+data.getLv()+"/"+GameUtil.levelMax(data.getRank()));
		expText.setText("EXP ");
		// Attack is the sum of the three base stats, scaled by level and rank through
		// levelValueFor.
		atkText.setText("ATK "+GameUtil.levelValueFor(S.Str()+S.Dex()+S.Mgc(),data.getLv(),S.Rank()));
		apText.setText("AP "+S.Ap());
		// The target line is picked from aNum and tNum. tNum 0 takes the first text, whatever aNum
		// is. With both at 2 or more, the text shows both counts, for example aNum 3 and tNum 2.
		// With aNum 3 and tNum 1, only the attribute count is shown. With aNum 1 and tNum 4, only
		// the target count is shown. A negative tNum falls into the branches for one target or
		// fewer.
		if(tNum==0){
			targetText.setText("攻击目标");
		}else if(aNum>=2&&tNum>=2){
			targetText.setText(String.format("%d确认攻击%d", aNum,tNum));
		}else if(aNum>=2&&tNum<=1){
			targetText.setText(String.format("%d进行攻击", aNum));
		}else if(aNum<=1&&tNum>=2){
			targetText.setText(String.format("使用技能%d攻击", tNum));
		}else{
			targetText.setText("进行攻击");
		}
		nameText.setTextSize(16);
		levelText.setTextSize(16);
		expText.setTextSize(16);
		atkText.setTextSize(16);
		apText.setTextSize(16);
		targetText.setTextSize(16);
		nameText.setTextAlign(0, 0);
		levelText.setTextAlign(0, 0);
		expText.setTextAlign(0, 0);
		atkText.setTextAlign(0, 0);
		apText.setTextAlign(0, 0);
		targetText.setTextAlign(0, 0);
		nameText.setTextColor(Color.WHITE);
		levelText.setTextColor(Color.WHITE);
		expText.setTextColor(Color.WHITE);
		atkText.setTextColor(Color.WHITE);
		apText.setTextColor(Color.WHITE);
		targetText.setTextColor(Color.WHITE);
		nameText.setTextOffset(new PointF(46,15));
		levelText.setTextOffset(new PointF(36,36));
		expText.setTextOffset(new PointF(230,36));
		atkText.setTextOffset(new PointF(36,57));
		apText.setTextOffset(new PointF(230,57));
		targetText.setTextOffset(new PointF(36,78));
		parts.addPartDrawable(nameText);
		parts.addPartDrawable(levelText);
		parts.addPartDrawable(expText);
		parts.addPartDrawable(atkText);
		parts.addPartDrawable(apText);
		parts.addPartDrawable(targetText);
		// The bar fills from the current EXP toward the EXP this level needs. It is attached to
		// the "EXP " text as an effect, not added as a part of its own.
		if(pE==null) pE = new DrawableProgressLongBarEffect();
		pE.setRect(new Point(140,12), 1f, 1);
		pE.setRectPosition(0, 0, new Point(290,38));
		pE.setValueColor(ColorUtil.YAMABUKI);
		pE.setMaxColor(Color.GRAY,Color.WHITE);
		pE.setMax(GameUtil.levelUpExp(data.getLv()));
		pE.setValue(data.getExp());
		expText.setEffect(pE);
		// The special line appears only when the skill has an Sp. Its value, scaled by level and
		// rank, is appended after an arrow only when Val is positive.
		if(data.getSignal().Sp()!=null){
			Drawable spIcon = IconUtil.getIcon(data.getSignal().Sp().Model(), system);
			spIcon.P(new PointF(36,93));
			parts.addPartDrawable(spIcon);
			DrawableText spText = TextUtil.generate(parts.R(), system);
			spText.setText(data.getSignal().Sp().Name()+(S.Val()>0?"→"+GameUtil.levelValueFor(S.Val(),data.getLv(),S.Rank()):""));
			spText.setTextSize(16);
			spText.setTextAlign(0, 0);
			spText.setTextColor(Color.WHITE);
			spText.setTextOffset(new PointF(64,99));
			parts.addPartDrawable(spText);
		}
		Drawable typeIcon = IconUtil.getIcon(S.Type().Model(), system);
		typeIcon.P(new PointF(230,9));
		parts.addPartDrawable(typeIcon);
		DrawableText typeText = TextUtil.generate(parts.R(), system);
		typeText.setText(S.Type().Name());
		typeText.setTextSize(16);
		typeText.setTextAlign(0, 0);
		typeText.setTextColor(Color.WHITE);
		typeText.setTextOffset(new PointF(258,15));
		parts.addPartDrawable(typeText);
		DrawableText rareText = TextUtil.generate(parts.R(), system);
		rareText.setText(DrawableShop.RARE_TEXT(S.Rank()));
		rareText.setTextSize(16);
		rareText.setTextAlign(2, 0);
		rareText.setTextColor(ColorUtil.YAMABUKI);
		rareText.setTextOffset(new PointF(0,0));
		parts.addPartDrawable(rareText);
		// The row's data is set as its key last. onSelectedPart reads this key to tell the
		// callback which skill was picked.
		parts.setKey(data);
	}
	public static	void createInfo_1_(GameDataSkill data,DrawableParts parts,AppSystem system){
		SignalSkill S = data.getSignal();
		Drawable icon = IconUtil.getIcon(S.Model(), system);
		icon.P(new PointF(18,9));
		parts.addPartDrawable(icon);
		DrawableText nameText = TextUtil.generate(parts.R(), system);
		DrawableText strText = TextUtil.generate(parts.R(), system);
		DrawableText dexText = TextUtil.generate(parts.R(), system);
		DrawableText mgcText = TextUtil.generate(parts.R(), system);
		DrawableText cutText = TextUtil.generate(parts.R(), system);
		DrawableText pikText = TextUtil.generate(parts.R(), system);
		DrawableText blwText = TextUtil.generate(parts.R(), system);
		DrawableText firText = TextUtil.generate(parts.R(), system);
		DrawableText watText = TextUtil.generate(parts.R(), system);
		DrawableText wndText = TextUtil.generate(parts.R(), system);
		nameText.setText(S.Name());
		// Each base stat is shown as a whole-number share of the Str, Dex and Mgc sum, and the %d
		// format means the division truncates. For example, Str 2, Dex 1 and Mgc 0 give 66, 33 and
		// 0. A stat of zero or less shows 0 and skips the division.
		strText.setText(String.format("力量 %3d%%",S.Str()>0?S.Str()*100/(S.Str()+S.Dex()+S.Mgc()):0));
		dexText.setText(String.format("智力 %3d%%",S.Dex()>0?S.Dex()*100/(S.Str()+S.Dex()+S.Mgc()):0));
		mgcText.setText(String.format("魔法 %3d%%",S.Mgc()>0?S.Mgc()*100/(S.Str()+S.Dex()+S.Mgc()):0));
		// The six attribute values are treated as fractions, scaled to percent and truncated, so
		// 0.55 shows as 55 and 1.2 shows as 120.
		cutText.setText(String.format("切 %3d%%",(int)(S.Cut()*100)));
		pikText.setText(String.format("混 %3d%%",(int)(S.Pik()*100)));
		blwText.setText(String.format("锤 %3d%%",(int)(S.Blw()*100)));
		firText.setText(String.format("火 %3d%%",(int)(S.Fir()*100)));
		watText.setText(String.format("水 %3d%%",(int)(S.Wat()*100)));
		wndText.setText(String.format("风 %3d%%",(int)(S.Wnd()*100)));
		nameText.setTextSize(16);
		strText.setTextSize(16);
		dexText.setTextSize(16);
		mgcText.setTextSize(16);
		cutText.setTextSize(16);
		pikText.setTextSize(16);
		blwText.setTextSize(16);
		firText.setTextSize(16);
		watText.setTextSize(16);
		wndText.setTextSize(16);
		nameText.setTextAlign(0, 0);
		// The nine stat texts are right-aligned. Their offsets below place them in a grid of three
		// columns, at x -315, -170 and -15, and three rows, at y 36, 57 and 78.
		strText.setTextAlign(2, 0);
		dexText.setTextAlign(2, 0);
		mgcText.setTextAlign(2, 0);
		cutText.setTextAlign(2, 0);
		pikText.setTextAlign(2, 0);
		blwText.setTextAlign(2, 0);
		firText.setTextAlign(2, 0);
		watText.setTextAlign(2, 0);
		wndText.setTextAlign(2, 0);
		nameText.setTextColor(Color.WHITE);
		strText.setTextColor(Color.WHITE);
		dexText.setTextColor(Color.WHITE);
		mgcText.setTextColor(Color.WHITE);
		cutText.setTextColor(Color.WHITE);
		pikText.setTextColor(Color.WHITE);
		blwText.setTextColor(Color.WHITE);
		firText.setTextColor(Color.WHITE);
		watText.setTextColor(Color.WHITE);
		wndText.setTextColor(Color.WHITE);
		nameText.setTextOffset(new PointF(46,15));
		strText.setTextOffset(new PointF(-315,36));	dexText.setTextOffset(new PointF(-315,57));	mgcText.setTextOffset(new PointF(-315,78));
		cutText.setTextOffset(new PointF(-170,36));	pikText.setTextOffset(new PointF(-170,57));	blwText.setTextOffset(new PointF(-170,78));
		firText.setTextOffset(new PointF(-15,36));	watText.setTextOffset(new PointF(-15,57));	wndText.setTextOffset(new PointF(-15,78));
		parts.addPartDrawable(nameText);
		parts.addPartDrawable(strText);
		parts.addPartDrawable(dexText);
		parts.addPartDrawable(mgcText);
		parts.addPartDrawable(cutText);
		parts.addPartDrawable(pikText);
		parts.addPartDrawable(blwText);
		parts.addPartDrawable(firText);
		parts.addPartDrawable(watText);
		parts.addPartDrawable(wndText);
		Drawable typeIcon = IconUtil.getIcon(S.Type().Model(), system);
		typeIcon.P(new PointF(230,9));
		parts.addPartDrawable(typeIcon);
		DrawableText typeText = TextUtil.generate(parts.R(), system);
		typeText.setText(S.Type().Name());
		typeText.setTextSize(16);
		typeText.setTextAlign(0, 0);
		typeText.setTextColor(Color.WHITE);
		typeText.setTextOffset(new PointF(258,15));
		parts.addPartDrawable(typeText);
		DrawableText rareText = TextUtil.generate(parts.R(), system);
		rareText.setText(DrawableShop.RARE_TEXT(S.Rank()));
		rareText.setTextSize(16);
		rareText.setTextAlign(2, 0);
		rareText.setTextColor(ColorUtil.YAMABUKI);
		rareText.setTextOffset(new PointF(0,0));
		parts.addPartDrawable(rareText);
		// As in the summary row, the key is set last so that selecting this row returns the skill.
		parts.setKey(data);
	}
}

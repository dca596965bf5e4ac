/*
 * Draws a shop screen in one of two modes and holds the player's current choice. setup reads
 * material counts from a GameStatus and rebuilds every selection button: type buttons, item
 * buttons for the chosen type, rarity-rate labels for the chosen item, and an execute button whose
 * key says whether enough material is held. The caller hit-tests taps with the tapOn methods,
 * changes the choice with setType and setItem, and calls setup again to redraw. startResult builds
 * panels for a GameShop outcome and switches draw to them until stopResult. Subclasses supply the
 * tables that size and fill every button.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.game.GameShop;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectActionLoop;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

public abstract class DrawableShop extends Drawable {
	
	// 定数指定系
	private static final int BUTTON_WIDTH= 240;
	/**
	 * Buttons are laid out two per row: index i goes to column i%2 and row i/2, each cell
	 * BUTTON_WIDTH wide and BUTTON_HEIGHT tall, while rate labels use RATE_ROW_HEIGHT for rows;
	 * e.g. type button 3 lands at POS_TYPE plus (240, 66), that is (240, 222).
	 */
	private static final int BUTTON_HEIGHT= 66;
	private static final int RATE_ROW_HEIGHT= 40;
	private static final PointF POS_TYPE= new PointF(0.0f,156.0f);
	private static final PointF POS_ITEM= new PointF(0.0f, 242.0f);
	private static final PointF POS_RATE= new PointF(0.0f, 460.0f);
	private static final PointF POS_EXEC= new PointF(10.0f, 640.0f);
	/**
	 * Result panel positions, one per slot of pDrawableResult; POS_RANM gives the matching sparkle
	 * animation positions by the same index.
	 */
	private static final PointF[] POS_RSLT= {
		new PointF(10.0f, 246.0f),
		new PointF(10.0f, 374.0f),
	};
	private static final PointF[] POS_RANM= {
		new PointF(100.0f, 286.0f),
		new PointF(380.0f, 554.0f),
	};
	
	// サブクラスで定数を呼び出すメソッド
	protected abstract int ItemNeed();
	/**
	 * ItemNeed is the material count one execution needs; TypeText labels the types; ItemSignal
	 * holds one row of materials per type; RateValue holds one row of rarity weights per item
	 * index, not per type.
	 */
	protected abstract String[] TypeText();
	protected abstract SignalMaterial[][] ItemSignal();
	protected abstract int[][] RateValue();
	// サブクラスで処理の必要なメソッド
	public abstract GameShop generateGameShop();
	public abstract void execLogging();
	
	private static final String[] RareText=
		new String[]{"rankE","rankD","rankC","rankB","rankA","rankS","rankSS","rankSSS"};
	/**
	 * Maps a 1-based rank to its label: 1 gives "rankE", 8 gives "rankSSS", and 0 or any value
	 * above the table length gives an empty string.
	 */
	public static String RARE_TEXT(final int INDEX) {
		if(INDEX-1 >= 0 && INDEX-1 < RareText.length)
			return RareText[INDEX-1];
		else
			return "";
	}
	
	
	// インターフェース系
	private DrawableParts[] pDrawableType= new DrawableParts[TypeText().length];
	/**
	 * These sizes come from subclass methods called while this constructor runs, before subclass
	 * fields are set, so those methods must return fixed tables; every ItemSignal row must be as
	 * long as row 0, and RateValue rows no longer than RareText, which setup indexes by the same
	 * position.
	 */
	private DrawableParts[] pDrawableItem= new DrawableParts[ItemSignal()[0].length];
	private DrawableParts[] pDrawableRate= new DrawableParts[RateValue()[0].length];
	private DrawableParts pDrawableExec= null;
	// 結果出力系
	private DrawableParts[] pDrawableResult= new DrawableParts[2];
	private DrawableAnimation[] pDrawableResultAnimation= new DrawableAnimation[2];
	private Drawable pDrawableResultMsg= null;
	// メンバ変数系
	protected int typeIndex= 0;
	/**
	 * typeIndex picks the ItemSignal row and itemIndex its column, and itemIndex also picks the
	 * RateValue row. gStatus stays null until setup runs, and gSetupOfStoneNum remembers the stone
	 * count that setup saw.
	 */
	protected int itemIndex= 0;
	protected boolean showResult= false;
	protected GameStatus gStatus= null;
	protected int gSetupOfStoneNum= 0;

	/**
	 * コンストラクタ
	 */
	public DrawableShop(RectF inRect) {
		super(inRect);
	}

	//-----------------------------------------------------------------------
	//
	//	アクセサ系処理
	//
	//-----------------------------------------------------------------------	
	public int getType() {
		return typeIndex;
	}
	public int getItem() {
		return itemIndex;
	}
	/**
	 * Changes only the index; the buttons keep showing the old selection until setup runs again.
	 */
	public void setType(int _t) {
		typeIndex= _t;
	}
	public void setItem(int _i) {
		itemIndex= _i;
	}
	/**
	 * Rebuilds the whole UI only when the stone count differs from the one recorded by the last
	 * setup; a change in any other material is not detected here.
	 */
	public void refreshStoneNum(GameStatus gStatus, AppSystem appSystem) {
		if( gStatus.getMaterial(SignalMaterial.ST_STONE) != gSetupOfStoneNum) {
			setup(gStatus, appSystem);
		}
	}
	
	//-----------------------------------------------------------------------
	//
	//	セットアップ処理系
	//
	//-----------------------------------------------------------------------
	/**
	 * アイテムを確認しUIを設定する
	 */
	public void setup(GameStatus gStatus, AppSystem appSystem) {
		
		// Stored so that the material overload of generateDrawable and execLogging can read counts
		// later.
		this.gStatus= gStatus;
		this.gSetupOfStoneNum= this.gStatus.getMaterial(SignalMaterial.ST_STONE);
		
		int i;
		
		// タイプ選択ボタン生成
		for(i=0;i<pDrawableType.length;i++) {

			// Each old button is cleared before its slot is replaced.
			if(pDrawableType[i] != null)
				pDrawableType[i].clear();
			
			pDrawableType[i]=
			generateDrawable(SignalImage.BTN_SHOP_1,
					MyCalc.add(POS_TYPE, new PointF((i%2)*BUTTON_WIDTH,(i/2)*BUTTON_HEIGHT)),
					TypeText()[i], (i==typeIndex), appSystem);
			pDrawableType[i].setKey(i);
		}

		// アイテム選択ボタン生成
		for(i=0;i<pDrawableItem.length;i++) {
			
			if(pDrawableItem[i] != null)
				pDrawableItem[i].clear();
			
			// Item buttons use the material overload, so each label shows held and needed counts
			// and turns red when short.
			pDrawableItem[i]=
			generateDrawable(SignalImage.BTN_SHOP_1,
					MyCalc.add(POS_ITEM, new PointF((i%2)*BUTTON_WIDTH,(i/2)*BUTTON_HEIGHT)),
					ItemSignal()[typeIndex][i],(i==itemIndex),appSystem);
			pDrawableItem[i].setKey(i);
		}
		
		// レア確率ボタン生成
		float rsum=0;
		// Weights become percentages of their row total; for the normal shop's item 0 the row sums
		// to 1000, so a weight of 500 shows rankE as 50.0%. Rate labels are always drawn enabled,
		// get no key, and have no tap method.
		for(i=0;i<pDrawableRate.length;i++)
			rsum+= RateValue()[itemIndex][i];
		for(i=0;i<pDrawableRate.length;i++) {
			
			if(pDrawableRate[i] != null)
				pDrawableRate[i].clear();
			
			pDrawableRate[i]=
			generateDrawable(SignalImage.BTN_SHOP_2,
					MyCalc.add(POS_RATE, new PointF((i%2)*BUTTON_WIDTH,(i/2)*RATE_ROW_HEIGHT)),
					String.format("%s（%.1f%%）",RareText[i],RateValue()[itemIndex][i]/rsum*100.0f), true, appSystem);
		}
		
		// 実行ボタン生成
		if(pDrawableExec != null)
			pDrawableExec.clear();
		
		// Enabled only when the held count of the chosen material reaches ItemNeed; key 1 marks
		// the enabled state and key 0 the disabled one, so a caller of tapOnDrawableExec can tell
		// them apart. With a need of 3, holding 2 gives a gray button keyed 0.
		if( ItemNeed() <= gStatus.getMaterial(ItemSignal()[typeIndex][itemIndex]) ) {
			pDrawableExec= generateDrawable(SignalImage.BTN_SHOP_EXECUTE, POS_EXEC,
					ItemSignal()[typeIndex][itemIndex].Name()+TypeText()[typeIndex]+"使用掉",true,appSystem);
			pDrawableExec.setKey(1);
		}
		else {
			pDrawableExec= generateDrawable(SignalImage.BTN_SHOP_EXECUTE, POS_EXEC,
					ItemSignal()[typeIndex][itemIndex].Name()+"",false,appSystem);
			pDrawableExec.setKey(0);
		}
	}
	
	/**
	 * Plain label with no icon: white text on a selected or enabled button, gray otherwise.
	 */
	private DrawableParts generateDrawable(SignalImage image, PointF pos, String text, boolean key, AppSystem appSystem) {
		return generateDrawable(image, pos, text, null, key,key?Color.WHITE:Color.GRAY, appSystem);
	}
	
	/**
	 * The label is the material name plus " held/needed", e.g. " 2/3"; text is red whenever the
	 * held count is below ItemNeed, whatever the selection, and otherwise white for the selected
	 * button and gray for the rest.
	 */
	private DrawableParts generateDrawable(SignalImage image, PointF pos, SignalMaterial material, boolean key, AppSystem appSystem) {
		String name= material.Name()+
				String.format(" %d/%d",
						gStatus.getMaterial(material),
						ItemNeed());
		int color= (ItemNeed() <= gStatus.getMaterial(material)) ? (key?Color.WHITE:Color.GRAY) : Color.RED;
		return generateDrawable(image, pos, name, material, key, color, appSystem);
	}

	/**
	 * Builds a button from the image at pos with a centred text child; key false also grays the
	 * button itself, apart from the text colour passed in.
	 */
	private DrawableParts generateDrawable(
			SignalImage image, PointF pos,
			String text, SignalMaterial material,
			boolean key, int color, AppSystem appSystem) {
		
		DrawableParts pDrawable=
				new DrawableParts(image,appSystem);
		pDrawable.P(pos);
		if(!key)
			pDrawable.setColor(Color.GRAY);
		
		DrawableText pText=
				TextUtil.generate(pDrawable.R(),appSystem);
		pText.setText(text);
		pText.setTextColor(color);
		pText.setTextSize(16);
		pText.setTextAlign(1, 1);
		pText.setTextOffset(new PointF(0,-3));
		pDrawable.addPartDrawable(pText);
		
		if(material != null) {
			// The icon goes just left of the centred text: for a 240-wide text area and 100-wide
			// text the text starts at 70, so a 32-wide icon sits at pos.x + 38, centred vertically
			// on the text area.
			float TextSPosX= (pText.W()-pText.getTextWidth())/2.f;
			Drawable pIcon=
					IconUtil.getIcon(material.Model(),appSystem);
			pIcon.P( MyCalc.add(pos, new PointF(TextSPosX-pIcon.W(), (pText.H()-pIcon.H())/2.f)) );
			pDrawable.addPartDrawable(pIcon);
		}
		
		return pDrawable;
	}
	
	//-----------------------------------------------------------------------
	//
	//	入力判定処理系
	//
	//-----------------------------------------------------------------------
	/**
	 * タイプ選択で押されたのを取得
	 */
	public DrawableParts tapOnDrawableType(PointF pTouchPoint) {
		// Returns the first type button whose area holds the point, or null; its key, set in
		// setup, is its index.
		if(pDrawableType != null) {
			for(DrawableParts p:pDrawableType)
				if(p!= null && p.collision(pTouchPoint))
					return p;
			return null;
		}
		else
			return null;
	}

	/**
	 * アイテム選択で押されたのを取得
	 */
	public DrawableParts tapOnDrawableItem(PointF pTouchPoint) {
		// Same hit test for item buttons; the returned key is the item index.
		if(pDrawableItem != null) {
			for(DrawableParts p:pDrawableItem)
				if(p!= null && p.collision(pTouchPoint))
					return p;
			return null;
		}
		else
			return null;
	}
	
	/**
	 * 実行ボタンで押されたのを取得
	 */
	public DrawableParts tapOnDrawableExec(PointF pTouchPoint) {
		// Returns the execute button only when hit; its key tells whether enough material is held.
		return (pDrawableExec!=null && pDrawableExec.collision(pTouchPoint)) ? pDrawableExec : null;
	}

	//-----------------------------------------------------------------------
	//
	//	処理系
	//
	//-----------------------------------------------------------------------
	/**
	 * 処理結果表示を開始
	 */
	public void startResult(GameShop gShop, AppSystem appSystem) {
		
		int i;
		
		// 結果表示のUI構築
		for(i=0;i<pDrawableResult.length;i++) {
			
			if(pDrawableResult[i] != null)
				pDrawableResult[i].clear();
			
			// Both result panels are rebuilt on every call; when the outcome is neither equipment
			// nor skill, a panel gets no info and keeps its default position.
			pDrawableResult[i]= new DrawableParts(SignalImage.LIST_SHOP_DATA, appSystem);
			
			if(gShop.isEquip()) {
				DrawableListDataEquip.createInfo(i, gShop.getEquip(), pDrawableResult[i], appSystem);
				pDrawableResult[i].P(POS_RSLT[i]);
			}
			else if(gShop.isSkill()) {
				DrawableListDataSkill.createInfo(i, gShop.getSkill(), pDrawableResult[i], appSystem);
				pDrawableResult[i].P(POS_RSLT[i]);
			}
		}
		
		// 結果表示のアニメーション構築
		for(i=0;i<pDrawableResultAnimation.length;i++) {
			
			// Sparkle animations are built once and reused by later results, unlike the panels.
			if(pDrawableResultAnimation[i] == null) {
				
				pDrawableResultAnimation[i]=
				new DrawableAnimation(POS_RANM[i], new DrawableStayMotion(),
						SignalEffectModel.E_KIRA,
						SignalEffectActionLoop.NORMAL,
						SignalEffectActionLoop.values(),null, appSystem);
				
			}
		}
		
		// 結果表示
		if(pDrawableResultMsg != null)
			pDrawableResultMsg.clear();
			
		// NEW is shown when the obtained item's rank equals the base rank of its signal, UP
		// otherwise; any outcome that is not equipment is read as a skill.
		SignalImage msgImage=
				gShop.isEquip() ?
						gShop.getEquip().getRank() == gShop.getEquip().getSignal().Rank() ?
								SignalImage.MSG_NEW:SignalImage.MSG_UP:
						gShop.getSkill().getRank() == gShop.getSkill().getSignal().Rank() ?
								SignalImage.MSG_NEW:SignalImage.MSG_UP;
			
		pDrawableResultMsg= new Drawable(msgImage,appSystem);
		// Placed relative to the first result panel with MyCalc.centerTop, then moved up by its
		// own height.
		pDrawableResultMsg.P( MyCalc.addY(MyCalc.centerTop(pDrawableResultMsg.R(), pDrawableResult[0].R()), -pDrawableResultMsg.H()) );
		
		// From here draw shows only the result group until stopResult.
		showResult= true;
	}
	
	/**
	 * 処理結果表示を終了
	 */
	public void stopResult() {
		// Only switches draw back; the result parts are kept until the next startResult or clear.
		showResult= false;
	}

	protected void execLogging(SignalMaterial signalMaterial) {
		// Adds one to the given counter material in the stored GameStatus; setup must have run
		// first, since gStatus is null before that.
		gStatus.setMaterial(signalMaterial, gStatus.getMaterial(signalMaterial)+1);
	}

	//-----------------------------------------------------------------------
	//
	//	各種リフレッシュ処理
	//
	//-----------------------------------------------------------------------
	@Override
	public void clear() {
		// UI処理
		if(pDrawableType != null) {
			// Clears every child, shown or hidden; the arrays keep their references.
			for(DrawableParts p:pDrawableType)
				if(p!= null) p.clear();
		}
		if(pDrawableItem != null) {
			for(DrawableParts p:pDrawableItem)
				if(p!= null) p.clear();
		}
		if(pDrawableRate != null) {
			for(DrawableParts p:pDrawableRate)
				if(p!= null) p.clear();
		}
		if(pDrawableExec != null) {
			pDrawableExec.clear();
		}
		// 結果表示系
		if(pDrawableResult != null) {
			for(DrawableParts p:pDrawableResult)
				if(p!= null) p.clear();
		}
		if(pDrawableResultAnimation != null) {
			for(DrawableAnimation p:pDrawableResultAnimation)
				if(p!= null) p.clear();
		}
		if(pDrawableResultMsg != null) {
			pDrawableResultMsg.clear();
		}
	}
	
	/**
	 * Every child is updated in both modes, so hidden parts keep advancing too.
	 */
	@Override
	public void update() {
		// UI処理
		if(pDrawableType != null) {
			for(DrawableParts p:pDrawableType)
				if(p!= null) p.update();
		}
		if(pDrawableItem != null) {
			for(DrawableParts p:pDrawableItem)
				if(p!= null) p.update();
		}
		if(pDrawableRate != null) {
			for(DrawableParts p:pDrawableRate)
				if(p!= null) p.update();
		}
		if(pDrawableExec != null) {
			pDrawableExec.update();
		}
		// 結果表示系
		if(pDrawableResult != null) {
			for(DrawableParts p:pDrawableResult)
				if(p!= null) p.update();
		}
		if(pDrawableResultAnimation != null) {
			for(DrawableAnimation p:pDrawableResultAnimation)
				if(p!= null) p.update();
		}
		if(pDrawableResultMsg != null) {
			pDrawableResultMsg.update();
		}
	}
	
	/**
	 * Draws either the selection group or the result group, depending on showResult, never both.
	 */
	@Override
	public void draw(Canvas canvas) {
		// UI処理
		if(!showResult) {
			if(pDrawableType != null) {
				for(DrawableParts p:pDrawableType)
					if(p!= null) p.draw(canvas);
			}
			if(pDrawableItem != null) {
				for(DrawableParts p:pDrawableItem)
					if(p!= null) p.draw(canvas);
			}
			if(pDrawableRate != null) {
				for(DrawableParts p:pDrawableRate)
					if(p!= null) p.draw(canvas);
			}
			if(pDrawableExec != null) {
				pDrawableExec.draw(canvas);
			}
		}
		else {
			if(pDrawableResult != null) {
				for(DrawableParts p:pDrawableResult)
					if(p!= null) p.draw(canvas);
			}
			if(pDrawableResultAnimation != null) {
				for(DrawableAnimation p:pDrawableResultAnimation)
					if(p!= null) p.draw(canvas);
			}
			if(pDrawableResultMsg != null) {
				pDrawableResultMsg.draw(canvas);
			}
		}
	}



}

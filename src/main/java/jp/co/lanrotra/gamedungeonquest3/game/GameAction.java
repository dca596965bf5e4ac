/*
 * Computes the damage and buff values of one attack or skill use by a character against an enemy.
 * The six-argument constructor stores the character, weapon, skill, character buff and attacker
 * buff/debuff arrays, then looks up their signal records; the enemy constructor only decides
 * whether a skill is used. generateActionDamage runs generateDamageValue, which merges
 * level-scaled stats from character, weapon and skill, applies buff sums and type bonuses, splits
 * the total across elements against the enemy's resistances, and applies the "evil" and "instant
 * death" specials. The result is stored as the last damage. Motion, hit-count and target queries
 * read the skill signal's arrays.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

public class GameAction {
	
	/**
	 * 攻撃キャラ
	 */
	private GameDataChara myChara = null;

	/**
	 * 攻撃使用武器、未使用の場合はnull
	 */
	private GameDataEquip myEquip = null;

	/**
	 * スキルデータ、通常攻撃の場合はnull
	 */
	private GameDataSkill mySkill = null;
	
	/**
	 * 攻撃キャラのキャラクターバフ
	 */
	private GameCharaBuf myCharaBuf = null;
	
	/**
	 * 攻撃キャラのバフ
	 */
	private GameActionBuf[] myAtkBufs = null;
	
	/**
	 * 攻撃キャラのデバフ
	 */
	private GameActionBuf[] myDefBufs = null;

	/**
	 * 攻撃キャラ
	 */
	private SignalCharaModel myCharaSignal = null;

	/**
	 * 攻撃使用武器、未使用の場合はnull
	 */
	private SignalEquip myEquipSignal = null;

	/**
	 * スキルデータ、通常攻撃の場合はnull
	 */
	private SignalSkill mySkillSignal = null;
	
	/**
	 * 攻撃判定、ロールしない場合はnull
	 */
	private GameActionDamage mActionDamage = null;
	
	/**
	 * Stores every argument as passed and resolves a signal record from each data object's signal
	 * id, so chara, equip and skill must be non-null here.
	 */
	public GameAction ( final GameDataChara chara ,
						final GameDataEquip equip ,
						final GameDataSkill skill ,
						final GameCharaBuf charaBuf ,
						final GameActionBuf[] atkBufs ,
						final GameActionBuf[] defBufs ) {
		
		myChara = chara ;
		myEquip = equip ;
		mySkill = skill ;
		myCharaBuf = charaBuf ;
		myAtkBufs = atkBufs ;
		myDefBufs = defBufs ;
		
		myCharaSignal = SignalCharaModel.findByID( myChara.getSignalId() ) ;
		myEquipSignal = SignalEquip.findByID( myEquip.getSignalId() ) ;
		mySkillSignal = SignalSkill.findByID( mySkill.getSignalId() ) ;
	}
	
	/**
	 * Sets only mySkill and mySkillSignal; every other field keeps its null default, so methods
	 * that read myChara, myEquip, myCharaBuf or the buff arrays rely on the six-argument
	 * constructor.
	 */
	public GameAction( final GameEnemy enemy ) {
		// A skill is used only when the model has an Sp value and CalcUtil.RndIs passes with the
		// model's Sprate; otherwise both skill fields are null and the action is a plain attack.
		if( enemy.getModel().Sp() != null && CalcUtil.RndIs( enemy.getModel().Sprate() ) ) {
			// 使用スキルのみ設定
			mySkill = GameUtil.generateSkillData( enemy.getModel().Sp() , enemy.getLevel() ) ;
			mySkillSignal = SignalSkill.findByID( mySkill.getSignalId() ) ;
			
		} else {
			// 攻撃のみの場合
			mySkill = null ;
			mySkillSignal = null ;
		}
	}
	
	/**
	 * 攻撃キャラ
	 */
	public GameDataChara getChara() {
		return myChara ;
	}
	
	/**
	 * 攻撃際に使用した武器
	 */
	public GameDataEquip getEquip() {
		return myEquip ;
	}
	
	/**
	 * 攻撃に使用したスキル
	 */
	public GameDataSkill getSkill() {
		return mySkill ;
	}
	
	/**
	 * スキル毎のモーション一覧
	 */
	public GameActionMotion[] getMotions() {
		// Needs a non-null mySkill; the four parallel arrays come from the same skill signal.
		final SignalCharaAction[] actions = mySkill.getSignal().Actions() ;
		final SignalEffectModel[] effects = mySkill.getSignal().Effects() ;
		final SignalAudioSound[] sounds = mySkill.getSignal().Sounds() ;
		final float[] values = mySkill.getSignal().Values() ;
		// The result is sized by the actions array, and any index past the end of effects, sounds
		// or values stays null: with 3 actions and 2 sounds, motions[2] is null.
		final GameActionMotion[] motions = new GameActionMotion[ actions.length ] ;
		for( int ii = 0 ; ii < motions.length ; ii++ ) {
			if( ii < actions.length && ii < effects.length && ii < sounds.length && ii < values.length ) {
				motions[ii] = new GameActionMotion( actions[ii] , effects[ii] , sounds[ii] , values[ii] ) ;
			}
		}
		return motions ;
	}
	
	/**
	 * 攻撃回数、値が正の数のモーション数
	 */
	public int getActionNum() {
		// Only strictly positive values count as hits: values {1.0, 0, -1.0, 0.5} give 2.
		int actionNum = 0 ;
		float[] fs = mySkill.getSignal().Values() ;
		for( float f : fs ) {
			if( f > 0.f ) {
				actionNum++ ;
			}
		}
		return actionNum ;
	}

	/**
	 * 攻撃対象数
	 */
	public int getTargetNum() {
		return mySkill.getSignal().Num() ;
	}
	
	/**
	 * スキルに対する武器データとの掛率。
	 */
	public float getEquipRateOfSkill() {
		// Weapon share shrinks by 0.1 per hit-target pair, floored at 0.4: 2 hits × 3 targets = 6
		// gives 1 − 0.6 = 0.4, and 8 pairs also give 0.4. A product of 0 or 1 skips the formula
		// and returns 1.0.
		final int num = getActionNum() * getTargetNum() ;
		return ( num > 1 ) ? Math.max( 0.4f , 1.f -0.1f * num ) : 1.f ;
	}
	
	public boolean isSelfAction() {
		// A target count of zero marks a skill aimed at the user.
		return getTargetNum() == 0 ;
	}
	
	public boolean isFarAction() {
		return SP_EXT_FAR() ;
	}
	
	public boolean isBufAction() {
		// A skill whose signal has no Sp is never a buff action; one that has Sp is a buff action
		// unless some value is −1 or lower, so values {0.5, −1.0} give false.
		if( mySkillSignal.Sp() != null ) {
			for( float f : mySkill.getSignal().Values() ) {
				if( f <= -1.f ) {
					return false ;
				}
			}
			return true ;
		}
		return false ;
	}
	
	/**
	 * バフを参照しバフ適用後の数値の生成
	 * @param bufModel 適用バフ種別
	 * @param value バフの基本値
	 * @return キャラバフとタイプ補正を適用したバフ値
	 */
	public int generateActionBufValue( final SignalMaterial bufModel , final int value , final int level , final int potentialRank ) {
		// Level scaling comes first, then the poison and stun boosts, each of which changes the
		// value only for its own bufModel, then the weapon/skill type bonus; the long is truncated
		// to int only at the end.
		long actionValue = GameUtil.levelValueFor( value , level , potentialRank ) ;
		actionValue = SP_BUF_POISON_UP( bufModel , actionValue ) ;
		actionValue = SP_BUF_STAN_UP( bufModel , actionValue ) ;
		return (int)( TYPE_UP( actionValue ) ) ;
	}
	
	/**
	 * バフを参照しダメージ判定の生成。
	 * @param enemy 攻撃された敵キャラ、防御補正と即死判定に使用
	 * @param enemyBufs 敵の防御側バフ計算用
	 * @param damageRate 攻撃によるダメージの掛率
	 * @param effect 攻撃エフェクト
	 * @param sound ダメージサウンド
	 * @return 生成されたダメージ判定
	 */
	public GameActionDamage generateActionDamage( final GameEnemy enemy , final GameActionBuf[] enemyBufs , final float damageRate , final SignalEffectModel effect , final SignalAudioSound sound ) {
		// Replaces any earlier result, so mActionDamage always holds the damage from the most
		// recent call.
		mActionDamage = new GameActionDamage( generateDamageValue( enemy , enemyBufs , damageRate ) , effect , sound ) ;
		return mActionDamage ;
	}
	
	/**
	 * バフを参照し攻撃の生成
	 * @param enemy 被攻撃キャラ
	 * @return 攻撃したキャラ、武器、スキルから算出されたダメージ
	 */
	private long generateDamageValue( final GameEnemy enemy  , final GameActionBuf[] enemyBufs, final float damageRate ) {

		// 武器の追加ダメージ掛率
		final float EquipRateOfSkill = getEquipRateOfSkill() ;
		
		// 攻撃者の攻撃力のバフ計算
		long str , dex , mgc ;
		// Each character stat is scaled by character level, then the upStr/upDex/upMgc sums of
		// active attacker buffs are added.
		str = BUF_STR_UP( GameUtil.levelValueForCharaSts( myCharaSignal.Str() , myChara.getLv() ) ) ;
		dex = BUF_DEX_UP( GameUtil.levelValueForCharaSts( myCharaSignal.Dex() , myChara.getLv() ) ) ;
		mgc = BUF_MGC_UP( GameUtil.levelValueForCharaSts( myCharaSignal.Mgc() , myChara.getLv() ) ) ;
		// 武器のバフと掛率で追加値の計算
		str += SP_WEAPON_UP( GameUtil.levelValueFor( myEquipSignal.Str() , myEquip.getLv() , myEquipSignal.Rank() ) ) * EquipRateOfSkill ;
		dex += SP_WEAPON_UP( GameUtil.levelValueFor( myEquipSignal.Dex() , myEquip.getLv() , myEquipSignal.Rank() ) ) * EquipRateOfSkill ;
		mgc += SP_WEAPON_UP( GameUtil.levelValueFor( myEquipSignal.Mgc() , myEquip.getLv() , myEquipSignal.Rank() ) ) * EquipRateOfSkill ;
		// 攻撃スキルのバフ値で追加値の計算
		str = generateDamageValance( str , 2 * SP_SKILL_UP( GameUtil.levelValueFor( mySkillSignal.Str() , mySkill.getLv() , mySkillSignal.Rank() ) ) , 0.8f ) ;
		dex = generateDamageValance( dex , 2 * SP_SKILL_UP( GameUtil.levelValueFor( mySkillSignal.Dex() , mySkill.getLv() , mySkillSignal.Rank() ) ) , 0.8f ) ;
		mgc = generateDamageValance( mgc , 2 * SP_SKILL_UP( GameUtil.levelValueFor( mySkillSignal.Mgc() , mySkill.getLv() , mySkillSignal.Rank() ) ) , 0.8f ) ;
		
		// 属性
		final float cut = ( myEquipSignal.Cut() + mySkillSignal.Cut() ) * 0.5f ;
		// Each element share is the mean of weapon and skill shares, and whatever the six shares
		// leave below 1 becomes the non-elemental share: cut 0.3 and fir 0.4 leave 0.3, while a
		// sum above 1 leaves 0.
		final float pik = ( myEquipSignal.Pik() + mySkillSignal.Pik() ) * 0.5f ;
		final float blw = ( myEquipSignal.Blw() + mySkillSignal.Blw() ) * 0.5f ;
		final float fir = ( myEquipSignal.Fir() + mySkillSignal.Fir() ) * 0.5f ;
		final float wat = ( myEquipSignal.Wat() + mySkillSignal.Wat() ) * 0.5f ;
		final float wnd = ( myEquipSignal.Wnd() + mySkillSignal.Wnd() ) * 0.5f ;
		// 無属性の計算
		final float nnn = Math.max( 0f , 1f - ( cut + pik + blw + fir + wat + wnd ) ) ;
		
		// ダメージ総計
		long src_damage = (long)( ( str + dex + mgc ) * damageRate ) ;
		
		// 攻撃力バフ
		src_damage = BUF_DMG_UP( src_damage ) ;

		// スキル特殊「邪悪」
		src_damage = SP_EXT_EVIL( src_damage , enemy ) ;
		// ダメージ調整
		src_damage = TYPE_UP( src_damage ) ;
			
		// 無属性
		long ret_damage = generateDamageElement( src_damage , nnn , 0f ) ;
		// 物理
		ret_damage += generateDamageElement( BUF_DEF_DOWN( src_damage , enemyBufs ) , SP_CUT_UP( cut ) , enemy.getModel().Cut() ) ;
		// Before this split the total has been scaled by damageRate, damage buffs, the evil
		// special and the type bonus in that order. Each physical element takes that total plus
		// the active enemy buffs' downDef sum, times the attacker's share (possibly boosted 1.5×
		// or more), adjusted by the enemy model's resistance. The non-elemental part uses
		// resistance 0 and so passes unchanged.
		ret_damage += generateDamageElement( BUF_DEF_DOWN( src_damage , enemyBufs ) , SP_PIK_UP( pik ) , enemy.getModel().Pik() ) ;
		ret_damage += generateDamageElement( BUF_DEF_DOWN( src_damage , enemyBufs ) , SP_BLW_UP( blw ) , enemy.getModel().Blw() ) ;
		// 魔力
		ret_damage += generateDamageElement( BUF_MDF_DOWN( src_damage , enemyBufs ) , SP_FIR_UP( fir ) , enemy.getModel().Fir() ) ;
		// Magic elements use the same total but add the active enemy buffs' downMdf sum instead of
		// downDef.
		ret_damage += generateDamageElement( BUF_MDF_DOWN( src_damage , enemyBufs ) , SP_WAT_UP( wat ) , enemy.getModel().Wat() ) ;
		ret_damage += generateDamageElement( BUF_MDF_DOWN( src_damage , enemyBufs ) , SP_WND_UP( wnd ) , enemy.getModel().Wnd() ) ;
		
		// スキル特殊「即死」の判定
		return SP_EXT_DEATH( ret_damage , enemy ) ;
	}
	
	/**
	 * 値の合成
	 * 低いほうに掛率 v、高いほうに 1 - v を掛けて合算する
	 */
	private long generateDamageValance( final long a , final long b , final float v ) {
		// Weight v goes to the smaller input and 1 − v to the larger; equal inputs return that
		// value unchanged.
		return ( a < b ) ? (long)( a * v + b * ( 1f - v ) ) : (long)( b * v + a * ( 1f - v ) ) ;
	}
	
	/** 
	 * 各属性のダメージ数値化
	 */
	private long generateDamageElement( final long src_damage , final float attack_element , final float defence_element ) {
		
		// A zero or negative product yields 0, so elements with no share contribute nothing.
		long element_damage = (long)( src_damage * attack_element ) ;
		if( element_damage <= 0 ) {
			element_damage = 0 ;
			
		} else {
			// Positive resistance scales damage by 1 − r (0.25 gives ×0.75); negative resistance
			// scales by 1 + |r| (−0.5 gives ×1.5); zero leaves it as is.
			if ( defence_element > 0f ) {
				element_damage = (long)( element_damage * ( 1f - defence_element ) ) ;
			} else if( defence_element < 0f ) {
				element_damage = (long)( element_damage * ( Math.abs( defence_element ) + 1f ) ) ;
			}
		}
		
		return element_damage ; 
	}
	
	/**
	 * STRバフの参照
	 */
	private long BUF_STR_UP( final long src ) {
		// Only active buffs count; myAtkBufs must be non-null, while an empty array adds nothing.
		// The DEX and MGC variants below follow the same pattern.
		long upValue = 0 ;
		for( GameActionBuf buf : myAtkBufs ) {
			if( buf.isActive() ) {
				upValue += buf.upStr ;
			}
		}
		return src + upValue ;
	}
	
	/**
	 * DEXバフの参照
	 */
	private long BUF_DEX_UP( final long src ) {
		long upValue = 0 ;
		for( GameActionBuf buf : myAtkBufs ) {
			if( buf.isActive() ) {
				upValue += buf.upDex ;
			}
		}
		return src + upValue ;
	}
	
	/**
	 * MGCバフの参照
	 */
	private long BUF_MGC_UP( final long src ) {
		long upValue = 0 ;
		for( GameActionBuf buf : myAtkBufs ) {
			if( buf.isActive() ) {
				upValue += buf.upMgc ;
			}
		}
		return src + upValue ;
	}
	
	/**
	 * ダメージアップバフの参照
	 */
	private long BUF_DMG_UP( final long src ) {
		// Active attacker buffs add upDmg and painVal, and active debuffs subtract downAtk; the
		// sum is clamped at zero: src 100, upDmg 20 and downAtk 150 give 0.
		long upValue = 0 ;
		for( GameActionBuf buf : myAtkBufs ) {
			if( buf.isActive() ) {
				upValue += buf.upDmg ;
				upValue += buf.painVal ;
			}
		}
		for( GameActionBuf buf : myDefBufs ) {
			if( buf.isActive() ) {
				upValue -= buf.downAtk ;
			}
		}
		return Math.max( 0 , src + upValue ) ;
	}
	
	/**
	 * 物理防御力デバフの参照
	 */
	private long BUF_DEF_DOWN( final long src , final GameActionBuf[] enemyBufs ) {
		// Sums downDef of active enemy buffs in an int and adds it to the damage before the
		// element split.
		int upValue = 0 ;
		for( GameActionBuf buf : enemyBufs ) {
			if( buf.isActive() ) {
				upValue += buf.downDef ;
			}
		}
		return upValue + src ;
	}
	
	/**
	 * 魔法防御力デバフの参照
	 */
	private long BUF_MDF_DOWN( final long src ,  final GameActionBuf[] enemyBufs ) {
		int upValue = 0 ;
		for( GameActionBuf buf : enemyBufs ) {
			if( buf.isActive() ) {
				upValue += buf.downMdf ;
			}
		}
		return upValue + src ;
	}
	
	/**
	 * キャラバフによる武器攻撃力アップの参照
	 */
	private long SP_WEAPON_UP( final long src ) {
		// Each matching character buff adds 0.2 to the rate: the general weapon buff always, and
		// each type buff only when the weapon type matches. G and G2 both test TP_G, so a G weapon
		// with WEAPON, TP_G and TP_G2 reaches 1.6.
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_WEAPON ) ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_A )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_A.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_D )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_D.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_F )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_F.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_G )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_G.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_G2 )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_G.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_H )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_H.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_H2 )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_H.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_I )
			&& myEquipSignal.Type().Id() == SignalMaterial.TP_I.Id() ) {
			upRate += 0.2f ;
		}
		return (long)( src * upRate ) ;
	}
	
	/**
	 * キャラバフによるスキル攻撃力アップの参照
	 */
	private long SP_SKILL_UP( final long src ) {
		// Same type checks as the weapon version but against the skill's type, with no general
		// bonus, so a G skill with TP_G and TP_G2 gets 1.4.
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_A )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_A.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_D )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_D.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_F )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_F.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_G )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_G.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_G2 )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_G.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_H )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_H.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_H2 )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_H.Id() ) {
			upRate += 0.2f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_TP_I )
			&& mySkillSignal.Type().Id() == SignalMaterial.TP_I.Id() ) {
			upRate += 0.2f ;
		}
		return (long)( src * upRate ) ;
	}
	
	/**
	 * キャラバフによる斬属性アップの参照
	 */
	private float SP_CUT_UP( final float src ) {
		// Cut has two independent +0.5 buffs, so its share can reach 2.0×; each other element
		// below has a single +0.5 buff.
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_CUT ) ) {
			upRate += 0.5f ;
		}
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_CUT2 ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	private float SP_PIK_UP( final float src ) {
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_PIK ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	private float SP_BLW_UP( final float src ) {
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_BLW ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	private float SP_FIR_UP( final float src ) {
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_FIR ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	private float SP_WAT_UP( final float src ) {
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_WAT ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	private float SP_WND_UP( final float src ) {
		float upRate = 1f ;
		if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_WND ) ) {
			upRate += 0.5f ;
		}
		return src * upRate ;
	}
	
	/**
	 * キャラバフによる毒攻撃力アップ
	 */
	private long SP_BUF_POISON_UP( final SignalMaterial bufModel , final long src ) {
		// Only this method and the stun variant check myCharaBuf for null; any other bufModel
		// returns src unchanged.
		if( myCharaBuf != null ) {
			if( bufModel.Id() == SignalMaterial.SP_BUF_POISON.Id() ) {
				float upRate = 1f ;
				if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_POISON_ATK ) ) {
					upRate += 0.5f ;
				}
				return (long)( src * upRate ) ;
			}
		}
		return src ;
	}
	/**
	 * キャラバフによるスタン攻撃力アップ
	 */
	private long SP_BUF_STAN_UP( final SignalMaterial bufModel , final long src ) {
		// Boosts by 1.5× only for the stun buff model when the character has the stun-attack buff.
		if( myCharaBuf != null ) {
			if( bufModel.Id() == SignalMaterial.SP_BUF_STAN.Id() ) {
				float upRate = 1f ;
				if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_STAN_ATK ) ) {
					upRate += 0.5f ;
				}
				return (long)( src * upRate ) ;
			}
		}
		return src ;
	}
	
	private boolean SP_EXT_FAR() {
		// Reads the weapon's signal Sp through myEquip, so a weapon must be set.
		return SP_IS( SignalMaterial.SP_EXT_FAR , myEquip.getSignal().Sp() ) ;
	}
	
	/**
	 * スキル特殊「邪悪」
	 * HP率で攻撃力が上がる判定。
	 * @param src 現状計算されたダメージ。
	 * @param enemy 攻撃された敵の参照
	 * @return 攻撃力が修正された攻撃力
	 */
	private long SP_EXT_EVIL( final long src , final GameEnemy enemy ) {
		// With the evil special, the rate becomes 1 + enemy.getVitPr(): a value of 0.5 gives ×1.5;
		// otherwise src is unchanged.
		float upRate = 1f ;
		if( SP_IS( SignalMaterial.SP_EXT_EVIL , mySkill.getSignal().Sp() ) ) {
			upRate += enemy.getVitPr() ;
		}
		return (long)( src * upRate ) ;
	}

	/**
	 * スキル特殊「即死」
	 * ダメージと敵の最大HPの比率で即死判定。
	 * 攻撃側に即死のキャラバフが設定されている場合は判定ダメージ1.5倍
	 * @param src 現状計算されたダメージ
	 * @param enemy 攻撃された敵の参照
	 * @return 即死した場合、ダメージと敵の最大HPの大きいほう
	 */
	private long SP_EXT_DEATH( final long src , final GameEnemy enemy ) {
		// The ratio of damage to the enemy's maximum vit is passed to CalcUtil.RndIs: 300 against
		// 1000 gives 0.3, or 0.45 with the death character buff. On success the result is at least
		// the enemy's maximum vit.
		if( SP_IS( SignalMaterial.SP_EXT_DEATH , mySkill.getSignal().Sp() ) ) {
			float iSrc = (float)src ;
			float iVmx = (float)enemy.getVitMx() ;
			if( myCharaBuf.isValueFor( myChara.getSignal() , SignalMaterial.SP_CHR_DEATH ) ) {
				iSrc *= 1.5f ;
			}
			if( CalcUtil.RndIs( iSrc / iVmx ) ) {
				return Math.max( src , enemy.getVitMx() ) ;
			}
		}
		return src ;
	}

	private boolean SP_IS( final SignalMaterial v1 , final SignalMaterial v2 ) {
		// Compares by Id, and a null on either side always gives false.
		return v1 != null && v2 != null && ( v1.Id() == v2.Id() ) ;
	}
	
	/**
	 * スキル同タイプの判定
	 */
	private long TYPE_UP( final long src ) {
		// A null signal or type on either side returns src unchanged. A matching type gives ×1.2,
		// or ×1.4 when the weapon also has TYPEUP; a mismatch with TYPEDOWN on the weapon gives
		// ×0.8, otherwise ×1.0.
		if( myEquipSignal != null && mySkillSignal != null
			&& ( myEquipSignal.Type() != null && mySkillSignal.Type() != null ) ) {
			float upRate = 1f ;
			if( myEquipSignal.Type().Id() == mySkillSignal.Type().Id() ) {
				upRate += 0.2f ;
				if( SP_IS( SignalMaterial.SP_EXT_TYPEUP , myEquipSignal.Sp() ) ) {
					upRate += 0.2f ;
				}
			} else if( SP_IS( SignalMaterial.SP_EXT_TYPEDOWN , myEquipSignal.Sp() ) ) {
				upRate -= 0.2f ;
			}
			return (long)( src * upRate ) ;
		} else {
			return src ;
		}
				
	}
	
}

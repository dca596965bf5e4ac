/*
 * Splits the four materials of each of seven character models into owned and unowned lists. It
 * reads the counts in GameStatus once at construction, so later changes to the status are not
 * reflected. Lookups go by model, and isValueFor matches materials by Id.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;

//キャラごとの所持素材(SP)
public class GameCharaBuf {
    /**
     * Parallel to BUFS: row i of BUFS holds the materials of CHARAS[i], so both arrays must keep
     * the same order and length.
     */
    private static final SignalCharaModel[] CHARAS = {
            SignalCharaModel.CHARA1,SignalCharaModel.CHARA2,
            SignalCharaModel.CHARA3,SignalCharaModel.CHARA4,
            SignalCharaModel.CHARA5,SignalCharaModel.CHARA6,
            SignalCharaModel.CHARA7
    };
    private static final SignalMaterial[][] BUFS = {
            {SignalMaterial.SP_CHR_WEAPON,SignalMaterial.SP_CHR_BLW,SignalMaterial.SP_CHR_POISON,SignalMaterial.SP_CHR_STAN},
            {SignalMaterial.SP_CHR_FIR,SignalMaterial.SP_CHR_WAT,SignalMaterial.SP_CHR_TP_D,SignalMaterial.SP_CHR_TP_I},
            {SignalMaterial.SP_CHR_HEAL,SignalMaterial.SP_CHR_HEAL2,SignalMaterial.SP_CHR_DEFUP,SignalMaterial.SP_CHR_WND},
            {SignalMaterial.SP_CHR_PIK,SignalMaterial.SP_CHR_TP_F,SignalMaterial.SP_CHR_DEATH,SignalMaterial.SP_CHR_DODGE},
            {SignalMaterial.SP_CHR_TP_H,SignalMaterial.SP_CHR_TP_H2,SignalMaterial.SP_CHR_STRUP,SignalMaterial.SP_CHR_DEXUP},
            {SignalMaterial.SP_CHR_CUT,SignalMaterial.SP_CHR_CUT2,SignalMaterial.SP_CHR_TP_A,SignalMaterial.SP_CHR_SPIKE},
            {SignalMaterial.SP_CHR_TP_G,SignalMaterial.SP_CHR_TP_G2,SignalMaterial.SP_CHR_POISON_ATK,SignalMaterial.SP_CHR_STAN_ATK}
    };
    /**
     * Owned materials per model; inpossData holds the rest, whose count is 0 or less.
     */
    private Map<SignalCharaModel,List<SignalMaterial>> data = null;
    private Map<SignalCharaModel,List<SignalMaterial>> inpossData = null;

    public GameCharaBuf(GameStatus status){
        data = new HashMap<SignalCharaModel, List<SignalMaterial>>();
        inpossData = new HashMap<SignalCharaModel, List<SignalMaterial>>();

        for(int i=0;i<CHARAS.length;i++){
            List<SignalMaterial> list = new ArrayList<SignalMaterial>();
            List<SignalMaterial> inpossList = new ArrayList<SignalMaterial>();
            for(SignalMaterial buf:BUFS[i]){
                // Each material goes into exactly one of the two lists, in BUFS order.
                if(status.getMaterial(buf) > 0)
                    list.add(buf);
                else
                    inpossList.add(buf);
            }
            data.put(CHARAS[i], list);
            inpossData.put(CHARAS[i],inpossList);
        }
    }

    //キャラの所持素材/未所持素材を取得
    public List<SignalMaterial> getListFor(SignalCharaModel key){return data.get(key);}
    public List<SignalMaterial> getInpossListFor(SignalCharaModel key){return inpossData.get(key);}
    //キャラに素材が設定されているか
    public boolean isValueFor(SignalCharaModel key,SignalMaterial value){
        // The key must be one of CHARAS, since HashMap.get gives null for any other model; a match
        // needs only equal Id, not the same instance.
        for(SignalMaterial m:getListFor(key)){
            if(m.Id() == value.Id()) return true;
        }
        return false;
    }
}

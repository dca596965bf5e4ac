/*
 * A screen for moving save data between phones through an online service. setUp reads the online
 * user ID and the "saved" flag from shared preferences and builds one of two layouts: restore,
 * save and close buttons while the flag is false, or a load button while it is true. A hex keypad,
 * built every time, replaces those drawables while enableInput is true. Each action opens an
 * OK/CANCEL selector; OK shows a loading overlay and starts a GameOnline job through ctr.load. The
 * job's listener only sets a status int, which update polls each frame to clear the overlay and
 * then rebuild the screen, switch scene or show a network error.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataOnlineSaved;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableLoadingEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.loadable.LoadableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * システム - データ保存・データ読込シーン
 * 
 */
public class SceneSave extends SceneBase {
    /**
     * Exact ID length that OK accepts. Key presses stop appending at this length: a 13th character
     * fills the field and a 14th press is ignored.
     */
    private final int ID_LENGTH = 13;
    
    /**
     * Keys are attached to input buttons with setKey and compared in tap and tapOnInputBtn. KEY_ID
     * marks the display field, which tap skips so it never acts as a button.
     */
    private final String KEY_ID              = "KEY_ID";
    private final String KEY_CANCEL          = "KEY_CANCEL";
    private final String KEY_SUBMIT          = "KEY_SUBMIT";
    private final String KEY_DEL             = "KEY_DEL";
    /**
     * Sixteen keypad labels. Each is both the button text and its key, so tapOnInputBtn appends
     * the key itself to inputValue. Index i is placed at grid column i % 4 and row i / 4.
     */
    private final String[] KEY_TEXT          = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
                                                 "9", "a", "b", "c", "d", "e", "f" };
    
    /**
     * Status object built in setUp; the restore request passes it to GameOnline along with the
     * typed ID.
     */
    private GameStatus gStatus = null;
    /**
     * Shown in the load layout. onlineSaved picks which layout setUp builds.
     */
    private String onlineId = null;
    private boolean onlineSaved = false;
    /**
     * Main-screen drawables, used while enableInput is false.
     */
    private List<Drawable> dDrawables = null;
    /**
     * Keypad drawables, used while enableInput is true. update, draw and tap handle only one of
     * the two lists at a time.
     */
    private List<Drawable> dInputBtns = null;
    
    /**
     * Only the buttons of the current layout are non-null. tap skips null ones, so setUp nulls all
     * four before rebuilding.
     */
    private DrawableText pRestore = null;
    private DrawableText pSave = null;
    private DrawableText pLoad = null;
    private DrawableText pClose = null;
    
    /**
     * References kept so every key press can refresh the shown ID and the colour of OK.
     */
    private DrawableText pInputValue = null;
    private DrawableText pInputSubmit = null;
    
    /**
     * Created once and kept across setUp calls. A non-null effect means a request is running, and
     * tap swallows all input while it is set.
     */
    private Drawable pOverlay = null;
    
    /**
     * When true, the keypad is the whole screen. inputValue is not reset by setUp, so a typed ID
     * survives a rebuild.
     */
    private boolean enableInput = false;
    private String inputValue = null;
    
    /**
     * Request results: 0 idle, 1 success, -1 failure. Load listeners write them and the update
     * methods consume them and set them back to 0.
     */
    private int onlineRestoreOnLoaded = 0;
    private int onlineSaveOnLoaded = 0;
    private int onlineLoadOnLoaded = 0;
    
    /**
     * コンストラクタ
     * 
     * @param inCtr Controller
     * @param inMgr Scene Manager
     */
    public SceneSave(SurfaceViewController inCtr, SceneMgrController inMgr) {
        // The base scene is constructed before ctr is used for music and setup.
        super(inCtr, inMgr);
        
        // BGM再生
        ctr.playMusic(SignalAudioMusic.MUSIC_M_SAVE.Name());
        
        // Data Load
        onlineRestoreOnLoaded = 0;
        // All three start idle, so the first update does nothing until a request finishes.
        onlineSaveOnLoaded = 0;
        onlineLoadOnLoaded = 0;
        
        // Setup
        setUp();
    }
    
    /**
     * 初期設定を行う
     */
    private void setUp() {
        // StatusLoad
        gStatus = new GameStatus(ctr.System(), ctr.Context());
        // Read again on every setUp. After a successful save the stored flag has changed, so the
        // rebuild switches layouts.
        onlineId = GameSharedPreferences.loadOnlineUserId(ctr.Context());
        onlineSaved = GameSharedPreferences.loadOnlineSaved(ctr.Context());
        
        // Clear
        clear();
        // setUp also runs after each request finishes. Without nulling these, buttons from the
        // previous layout would still be hit-tested in tap.
        pRestore = null;
        pSave = null;
        pLoad = null;
        pClose = null;
        
        // Setup
        dDrawables = new ArrayList<Drawable>();
        // Fresh lists drop the old drawables, which clear() above has already released.
        dInputBtns = new ArrayList<Drawable>();
        
        // The not-yet-saved layout offers restore, save and close. The saved layout offers only
        // load. Since back() is disabled, load is the only way out of that layout.
        if (!onlineSaved) {
            // 復旧時
            setUpRestore();
            setUpSave();
        } else {
            // 読込時
            setUpLoad();
        }
        
        // The keypad is always built but stays hidden until the restore button sets enableInput.
        setUpCreateBtn();
        
        // オーバーレイ初期化
        if (pOverlay == null) {
            // Null check so only one overlay is ever registered, however many times setUp runs.
            pOverlay = new Drawable(ctr.Window().R());
            addOverlay(pOverlay);
        }
    }
    
    /**
     * データ復旧画面セットアップ
     */
    private void setUpRestore() {
        // 復旧
        addText(200, "从其他手机继承存档。");
        addText(225, "在其他手机继承存档时、");
        addText(250, "必须拥有线上ID。");
        addText(280, "※请在通信良好的地方进行");
        // Unlike the other buttons, this one opens the keypad instead of contacting the server.
        pRestore = addBtn(305, SignalImage.BTN_EXECUTE, "继承");
    }
    
    /**
     * データ保存画面セットアップ
     */
    private void setUpSave() {
        // 保存
        addText(400, "本手机的数据在网络上有记录。");
        addText(425, "记录可以在其他手机上继承。");
        addText(455, "※请在通信良好的地方进行");
        pSave = addBtn(480, SignalImage.BTN_EXECUTE, "存档记录");
        
        // 閉じる
        pClose = addBtn(600, SignalImage.BTN_EXECUTE, "返回");
    }
    
    /**
     * データ読込画面セットアップ
     */
    private void setUpLoad() {
        addText(200, "你的在线ID");
        addText(225, onlineId);
        
        addText(400, "在这个手机上继续游戏");
        addText(425, "在这个手机上玩的游戏、");
        addText(450, "可以继承到其他手机继续游戏。");
        addText(475, "继承存档的时候，需要重新记录读档。");
        pLoad = addBtn(500, SignalImage.BTN_EXECUTE, "继续游戏");
    }
    
    /**
     * テキスト追加
     * 
     * @param y Y座標
     * @param text 文字列
     */
    private void addText(float y, String text) {
        // Full window width, 16 px tall band at y. Centre alignment centres each line horizontally
        // whatever its length.
        DrawableText textDrawable = new DrawableText(
            new RectF(0, y, ctr.Window().R().width(), y + 16)
        );
        textDrawable.setText(text);
        textDrawable.setTextSize(16);
        textDrawable.setTextAlign(1, 1);
        textDrawable.setTextOffset(new PointF(0, 0));
        textDrawable.setTextColor(Color.WHITE);
        textDrawable.setTextShadow(Color.BLACK, new PointF(2, 2));
        dDrawables.add(textDrawable);
    }
    
    /**
     * ボタン追加
     * 
     * @param y Y座標
     * @param img Image
     * @param text 文字列
     * @return DrawableText
     */
    private DrawableText addBtn(float y, SignalImage img, String text) {
        DrawableText btnDrawable = new DrawableText(img, ctr.System());
        // Takes the window-centred position of the button and sets its Y to the given y, so every
        // button lines up on the centre column.
        btnDrawable.P(MyCalc.setY(ctr.Window().CPos(btnDrawable.R()), y));
        btnDrawable.setText(text);
        btnDrawable.setTextSize(18);
        btnDrawable.setTextAlign(1, 1);
        btnDrawable.setTextColor(Color.WHITE);
        btnDrawable.setTextShadow(Color.BLACK, new PointF(2, 2));
        dDrawables.add(btnDrawable);
        return btnDrawable;
    }
    
    /**
     * 入力画面作成
     */
    private void setUpCreateBtn() {
        // 初期化
        enableInput = false;
        // Initialised only once. Digits typed before a failed restore remain when the keypad is
        // rebuilt.
        if (inputValue == null) {
            inputValue = "";
        }
        
        int sx = 0;
        int sy = 0;
        String text = null;
        String key = null;
        SignalImage img = null;
        
        // 入力値
        sx = 40;
        // The display field is placed above the keypad grid, whose rows start at y 300.
        sy = 236;
        text = inputValue;
        key = KEY_ID;
        img = SignalImage.BTN_SAVE_INPUT;
        pInputValue = createInputBtn(new PointF(sx, sy), text, key, img);
        pInputValue.setTextColor(Color.YELLOW);
        pInputValue.setTextSize(32);
        dInputBtns.add(pInputValue);
        
        // 戻る
        sx = 125;
        sy = 556;
        text = "CANCEL";
        key = KEY_CANCEL;
        img = SignalImage.BTN_EXECUTE;
        dInputBtns.add(createInputBtn(new PointF(sx, sy), text, key, img));
        
        // 送信
        sx = 336;
        sy = 492;
        text = "OK";
        key = KEY_SUBMIT;
        img = SignalImage.BTN_SAVE_NUMBER;
        pInputSubmit = createInputBtn(new PointF(sx, sy), text, key, img);
        // OK is grey until the ID has exactly ID_LENGTH characters; tapOnInputBtn keeps this
        // colour up to date.
        pInputSubmit.setTextColor(inputValue.length() == ID_LENGTH ? Color.WHITE : Color.GRAY);
        dInputBtns.add(pInputSubmit);
        
        // DEL
        sx = 336;
        // DEL sits beside the first keypad row and OK beside the last (y 492), both at x 336,
        // right of the grid.
        sy = 300;
        text = "DEL";
        key = KEY_DEL;
        img = SignalImage.BTN_SAVE_NUMBER;
        dInputBtns.add(createInputBtn(new PointF(sx, sy), text, key, img));
        
        // 数字
        for (int i = 0; i < 16; i++) {
            // 64 px cells. Example: i = 6 ("6") gives column 2 and row 1, so (208, 364); i = 15
            // ("f") gives (272, 492).
            sx = 80 + ((i % 4) * 64);
            sy = 300 + ((i / 4) * 64);
            text = KEY_TEXT[i];
            key = KEY_TEXT[i];
            img = SignalImage.BTN_SAVE_NUMBER;
            dInputBtns.add(createInputBtn(new PointF(sx, sy), text, key, img));
        }
    }
    
    /**
     * キー入力ボタン作成
     * 
     * @param pos 座標
     * @param text 文字列
     * @param key Key - 押下時の識別子
     * @param img Image
     * @return DrawableText
     */
    private DrawableText createInputBtn(PointF pos, String text, String key, SignalImage img) {
        DrawableText inputBtnDrawable = new DrawableText(img, ctr.System());
        inputBtnDrawable.P(pos);
        inputBtnDrawable.setText(text);
        inputBtnDrawable.setTextSize(18);
        inputBtnDrawable.setTextAlign(1, 1);
        inputBtnDrawable.setTextColor(Color.WHITE);
        inputBtnDrawable.setTextShadow(Color.BLACK, new PointF(2, 2));
        // tap later casts getKey() back to String, so every input button needs a String key.
        inputBtnDrawable.setKey(key);
        return inputBtnDrawable;
    }
    
    @Override
    public void clear() {
        // Null checks are needed because the first setUp calls clear() before either list exists.
        super.clear();
        if (dDrawables != null) {
            for (Drawable dDrawable : dDrawables) {
                dDrawable.clear();
            }
        }
        if (dInputBtns != null) {
            for (Drawable dInputBtn : dInputBtns) {
                dInputBtn.clear();
            }
        }
    }
    
    @Override
    public boolean tap(PointF point) {
        // Taps the base scene handles, such as an open selector or message, take priority.
        if (super.tap(point)) {
            return true;
        }
        
        // オーバーレイ表示中はタップ無効
        if (pOverlay != null && pOverlay.getEffect() != null) {
            // Returning true blocks every button while a request runs.
            return true;
        }
        
        // In keypad mode every tap is consumed, even a miss, so hidden main-screen buttons cannot
        // fire.
        if (dInputBtns != null && this.enableInput) {
            for (Drawable dInputBtn : dInputBtns) {
                if (dInputBtn == null) {
                    continue;
                }
                if (dInputBtn.collision(point)) {
                    // Final copy so the anonymous listener can pass it on after the tap motion
                    // ends.
                    final String inputKey = (String)dInputBtn.getKey();
                    if (inputKey == null || inputKey.equals(KEY_ID)) {
                        // タップ無効
                        continue;
                    }
                    // The key's action runs only in onMotionEnd, after tapOnDrawable finishes with
                    // the button.
                    this.tapOnDrawable(dInputBtn, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                        public void onMotionEnd() {
                            // Tap
                            tapOnInputBtn(inputKey);
                        }
                    });
                    // Stops after the first hit, so overlapping buttons never act together.
                    break;
                }
            }
            return true;
        }
        
        // Else-if chain: at most one main button acts per tap. A miss returns false so other
        // handlers may see it.
        if (pRestore != null && pRestore.collision(point)) {
            this.tapOnDrawable(pRestore, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                public void onMotionEnd() {
                    // Tap
                    enableInput = true;
                }
            });
        } else if (pSave != null && pSave.collision(point)) {
            this.tapOnDrawable(pSave, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                public void onMotionEnd() {
                    // Tap
                    tapOnSave();
                }
            });
        } else if (pLoad != null && pLoad.collision(point)) {
            this.tapOnDrawable(pLoad, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                public void onMotionEnd() {
                    // Tap
                    tapOnLoad();
                }
            });
        } else if (pClose != null && pClose.collision(point)) {
            this.tapOnDrawable(pClose, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                public void onMotionEnd() {
                    // Tap
                    tapOnClose();
                }
            });
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Inputボタンタップ時処理
     * 
     * @param key Tap Key
     */
    private void tapOnInputBtn(String key) {
        // Keys can be null, so null is checked before any equals call.
        if (key == null) {
            return;
        }
        if (key.equals(KEY_CANCEL)) {
            // Only hides the keypad; inputValue is kept for the next time it opens.
            enableInput = false;
        } else if (key.equals(KEY_SUBMIT)) {
            // OK is ignored unless the ID is complete, matching its grey colour.
            if (this.inputValue.length() == ID_LENGTH) {
                tapOnRestore();
            }
        } else {
            if (key.equals(KEY_DEL)) {
                // DEL on an empty field does nothing. Otherwise it drops the last character, e.g.
                // "ab3" becomes "ab".
                if (inputValue.length() <= 0) {
                    return;
                }
                inputValue = inputValue.substring(0, inputValue.length() - 1);
            } else {
                // 数字等
                if (inputValue.length() < ID_LENGTH) {
                    // Example: 12 characters plus "f" gives 13. Later key presses leave the value
                    // unchanged but still refresh the display below.
                    inputValue += key;
                }
            }
            
            // テキスト変更
            pInputValue.setText(this.inputValue);
            pInputSubmit.setTextColor(this.inputValue.length() == ID_LENGTH ? Color.WHITE : Color.GRAY);
        }
    }
    
    /**
     * データ復旧時処理
     */
    private void tapOnRestore() {
        // Confirmation dialog. Only OK sends the request, and both choices close the dialog first.
        DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(), ctr.System());
        pSelector.addValue("OK", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
                
                // オーバーレイ表示
                pOverlay.setEffect(
                    new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));
                
                // ローディングON
                GameOnline pOnline = new GameOnline(
                    gStatus,
                    inputValue,
                    new GameDataOnlineSaved(0),
                    ctr.System(), ctr.Context());
                // Reset before starting, so only this request's callback sets the result that
                // update reads.
                onlineRestoreOnLoaded = 0;
                // The callbacks only change shared preferences and the status int. Overlay removal
                // and scene changes happen in updateRestoreOnLoaded on the next update.
                ctr.load(pOnline, new LoadableListener() {
                    public void onLoadSuccess() {
                        // データ読込が成功した
                        GameSharedPreferences.saveOnlineSaved(false, ctr.Context());
                        onlineRestoreOnLoaded = 1;
                    }
                    public void onLoadFailed() {
                        // データ読込に失敗した
                        onlineRestoreOnLoaded = -1;
                    }
                });
            }
        });
        pSelector.addValue("CANCEL", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
            }
        });
        showSelector(pSelector);
    }
    
    /**
     * データ保存時処理
     */
    private void tapOnSave() {
        // The save dialog reads characters, equipment, skills and materials from GameDatabase when
        // OK is pressed, so the upload uses the data as it stands at that moment.
        DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(), ctr.System());
        pSelector.addValue("OK", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
                
                // オーバーレイ表示
                pOverlay.setEffect(
                    new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));
                
                // ローディングON
                List<GameDataChara> gCharas = 
                    GameDatabase.loadGameDataCharas(ctr.System(), ctr.Context());
                List<GameDataEquip> gEquips = 
                    GameDatabase.loadGameDataEquips(ctr.System(), ctr.Context());
                List<GameDataSkill> gSkills = 
                    GameDatabase.loadGameDataSkills(ctr.System(), ctr.Context());
                List<GameDataMaterial> gMaterials = 
                    GameDatabase.loadGameDataMaterials(ctr.System(), ctr.Context());
                GameOnline pOnline = new GameOnline(
                    gCharas,
                    gEquips,
                    gSkills,
                    gMaterials,
                    new GameDataOnlineSaved(1),
                    ctr.System(), ctr.Context());
                onlineSaveOnLoaded = 0;
                ctr.load(pOnline, new LoadableListener() {
                    public void onLoadSuccess() {
                        // データ保存が成功した
                        GameSharedPreferences.saveOnlineSaved(true, ctr.Context());
                        onlineSaveOnLoaded = 1;
                    }
                    public void onLoadFailed() {
                        // データ保存に失敗した
                        onlineSaveOnLoaded = -1;
                    }
                });
            }
        });
        pSelector.addValue("CANCEL", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
            }
        });
        showSelector(pSelector);
    }
    
    /**
     * データ読込時処理
     */
    private void tapOnLoad() {
        // The load request carries only GameDataOnlineSaved(0), with no local data or typed ID.
        DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(), ctr.System());
        pSelector.addValue("OK", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
                
                // オーバーレイ表示
                pOverlay.setEffect(
                    new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));
                
                // ローディングON
                GameOnline pOnline = new GameOnline(
                    new GameDataOnlineSaved(0),
                    ctr.System(), ctr.Context());
                onlineLoadOnLoaded = 0;
                ctr.load(pOnline, new LoadableListener() {
                    public void onLoadSuccess() {
                        // データ読込が成功した
                        GameSharedPreferences.saveOnlineSaved(false, ctr.Context());
                        onlineLoadOnLoaded = 1;
                    }
                    public void onLoadFailed() {
                        // データ読込に失敗した
                        onlineLoadOnLoaded = -1;
                    }
                });
            }
        });
        pSelector.addValue("CANCEL", new DrawableSelectorListener() {
            public void onTap() {
                // 選択ウィンドウを閉じる
                hideSelector();
            }
        });
        showSelector(pSelector);
    }
    
    /**
     * 閉じる時処理
     */
    private void tapOnClose() {
        // Returns to the hard or normal main scene depending on the MAP_HARD flag. The restore and
        // load success paths below always go to the normal scene.
        if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context())) {
            // Goto Hard Mode
            mgr.setScene(new SceneMainHard(ctr, mgr));
        } else {
            // Goto Normal Mode
            mgr.setScene(new SceneMainNormal(ctr, mgr));
        }
    }
    
    @Override
    public boolean drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd) {
        // The base drag runs, but its result is ignored and this scene always returns false.
        if (super.drag(startPoint, endPoint, onStart, onEnd)) {
            
        }
        return false;
    }
    
    /**
     * Returning true consumes the back key, so this screen cannot be left with it.
     */
    @Override
    public boolean back() {
        // もどるボタン無効化
        return true;
    }
    
    @Override
    public void update() {
        super.update();
        
        // Only the visible list is updated, matching draw and tap.
        if (dInputBtns != null && this.enableInput) {
            for (Drawable dInputBtn : dInputBtns) {
                dInputBtn.update();
            }
        } else if (dDrawables != null) {
            for (Drawable dDrawable : dDrawables) {
                dDrawable.update();
            }
        }
        
        // データ読込時の処理を行う (データ復旧)
        updateRestoreOnLoaded();
        
        // データ読込時の処理を行う (データ保存)
        updateSaveOnLoaded();
        
        // データ読込時の処理を行う (データ読込)
        updateLoadOnLoaded();
    }
    
    /**
     * 復旧時の読み込み - Finish時処理
     */
    private void updateRestoreOnLoaded() {
        // Idle: nothing to handle this frame.
        if (onlineRestoreOnLoaded == 0) {
            return;
        }
        // オーバーレイ非表示
        if (pOverlay != null) {
            // Cleared for both outcomes so taps work again.
            pOverlay.setEffect(null);
        }
        
        if (onlineRestoreOnLoaded > 0) {
            // 成功時
            onlineRestoreOnLoaded = 0;
            // Status reset first so the result is handled only once. setUp rebuilds the screen and
            // closes the keypad, then the scene moves on.
            setUp();
            
            // Goto Normal
            mgr.setScene(new SceneMainNormal(ctr, mgr));
        } else {
            // 失敗時 (ネットワークエラーを表示)
            onlineRestoreOnLoaded = 0;
            // On failure the rebuild closes the keypad but keeps the typed ID, and the network
            // error message is shown on top.
            setUp();
            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()),
                    new DefaultMessageListener());
        }
    }
    
    /**
     * 保存時の読み込み - Finish時処理
     */
    private void updateSaveOnLoaded() {
        if (onlineSaveOnLoaded == 0) {
            return;
        }
        // オーバーレイ非表示
        if (pOverlay != null) {
            pOverlay.setEffect(null);
        }
        
        if (onlineSaveOnLoaded > 0) {
            // 成功時
            onlineSaveOnLoaded = 0;
            // The rebuild re-reads the saved flag, now true, so the screen changes to the load
            // layout.
            setUp();
        } else {
            // 失敗時 (ネットワークエラーを表示)
            onlineSaveOnLoaded = 0;
            setUp();
            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()),
                    new DefaultMessageListener());
        }
    }
    
    /**
     * 読込時の読み込み - Finish時処理
     */
    private void updateLoadOnLoaded() {
        if (onlineLoadOnLoaded == 0) {
            return;
        }
        // オーバーレイ非表示
        if (pOverlay != null) {
            pOverlay.setEffect(null);
        }
        
        if (onlineLoadOnLoaded > 0) {
            // 成功時
            onlineLoadOnLoaded = 0;
            // Success leaves the scene directly, so no rebuild is needed.
            mgr.setScene(new SceneMainNormal(ctr, mgr));
        } else {
            // 失敗時 (ネットワークエラーを表示)
            onlineLoadOnLoaded = 0;
            setUp();
            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()),
                    new DefaultMessageListener());
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        
        // Only the active list is drawn. The overlay is drawn last so the loading effect covers
        // everything.
        if (dInputBtns != null && this.enableInput) {
            for (Drawable dInputBtn : dInputBtns) {
                dInputBtn.draw(canvas);
            }
        } else if (dDrawables != null) {
            for (Drawable dDrawable : dDrawables) {
                dDrawable.draw(canvas);
            }
        }
        
        // オーバーレイを描画
        super.drawOverlay(canvas);
    }
    
}

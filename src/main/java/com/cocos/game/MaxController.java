/*
 * Singleton that starts the AppLovin MAX SDK and routes ad commands from the script to the banner,
 * interstitial and rewarded ad objects. init must be called on the instance from getInstance. The
 * three ad objects are created only inside the SDK initialization callback, so show or hide
 * requests before that are ignored. A rewarded request is the exception: it sends a diagnostic
 * report instead.
 */
package com.cocos.game;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class MaxController
{
    private static final String TAG = "MaxController";

    /**
     * Set true by the first command that arrives after init has stored the activity.
     */
    public static boolean globalApiIsInit          = false;

    private static AppActivity                _activity;
    private static MaxController               mInstance;
    BannerAd     _bannerAd           = null;
    RewardedAd     _rewardAd           = null;
    InterstitialAd _interstitialAd           = null;
    /**
     * Set when the singleton is built; the rewarded-ad diagnostic reports the milliseconds elapsed
     * since then.
     */
    long _startTime         = System.currentTimeMillis();
    boolean _isInit           = false;

    private MaxController(){

    }

    /**
     * Matches the whole string exactly and ignores unknown commands. It uses mInstance directly,
     * which is set once init has run on getInstance's object.
     */
    public static void adListenerByTs(String json){
        Log.d(TAG, "adListenerByTs = " + json);
        
        if(_activity == null){

            return;
        }
        globalApiIsInit = true;

        switch(json) {
            case "BANNER_AD_SHOW":
                mInstance.bannerAdShow();
                break;
            case "BANNER_AD_HIDE":
                mInstance.bannerAdHide();
                break;
            case "INTERSTITIAL_AD_SHOW":
                mInstance.interstitialAdShow();
                break;
            case "REWARD_AD_SHOW":
                mInstance.rewardAdShow();
                break;
            default:
                break;
        }
			
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static MaxController getInstance(){

        if (mInstance == null) {
            mInstance = new MaxController();
            
        }

        return mInstance;
    }

    public void bannerAdHide(){
        if(_bannerAd!=null){

            _bannerAd.bannerAdHide();
        }
     
    }

    public void bannerAdShow(){
        if(_bannerAd!=null){

            _bannerAd.bannerAdShow();
        }

    }

    public void init( AppActivity activity ){
    
        _activity = activity;
        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance( _activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( _activity, new AppLovinSdk.SdkInitializationListener()
        {
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration){
                Log.d(TAG, "max初始化完成");
                // AppLovin SDK is initialized, start loading ads
            
                _isInit = true;
                _bannerAd = new BannerAd();
                _rewardAd = new RewardedAd();
                 _interstitialAd = new InterstitialAd();

                // Each ad object is handed the activity stored by init.
                _bannerAd.createBannerAd(_activity);
                _rewardAd.createRewardedAd(_activity);
                _interstitialAd.createInterstitialAd(_activity);
            }
            
        }  );
    }
    
    public void interstitialAdShow(){
        if(_interstitialAd!=null){

            _interstitialAd.interstitialAdShow();
        }
    }
    
    public void rewardAdShow(){

        if(_rewardAd!=null){

            _rewardAd.rewardAdShow();
        }else{

            // A missing rewarded ad is reported to the script with the elapsed time and init
            // state, and logged as an analytics event with no parameters.
            JSPluginUtil.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (AppActivity.globalInterfaceIsInit)
                    {
                        String js = String.format( "GlobalInterface.shipinReport('%s')", "MaxController._rewardAd 为 null, 启动间隔=" + (System.currentTimeMillis() - _startTime) + " _isInit=" + _isInit + " _bannerAd=" + _bannerAd +" _interstitialAd=" + _interstitialAd) ;

                        CocosJavascriptJavaBridge.evalString( js );
                        
                    }
                }
            });
                        
            JSPluginUtil.runOnUiThread(() -> {
                GoogleController.trackEvent("debug_rewardAdShow_rewardAd_isNull", null, null);
            });
        }
    }

}

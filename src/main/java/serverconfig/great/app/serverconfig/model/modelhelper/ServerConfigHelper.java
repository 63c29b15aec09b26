/*
 * Keeps one server configuration in the local DAO session from AwsApp and reads it back. save
 * replaces the stored ServerConfig, AdRule and FbAdSpace rows with the given object's data, picks
 * this run's Facebook ad space, then publishes the object through AwsApp.setServerConfig. get
 * rebuilds a config from those tables with defaults, and parseJSON turns a JSON response into a
 * ServerConfig that can then be passed to save.
 */
package serverconfig.great.app.serverconfig.model.modelhelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Random;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.AdRule;
import serverconfig.great.app.serverconfig.model.AdRuleDao;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.ServerConfig;

public class ServerConfigHelper {


    /**
     * Each call wipes the three tables before inserting, so at most one ServerConfig and one
     * AdRule remain, and the AdRule always carries id 99, the key get looks it up by.
     */
    public static void save(ServerConfig data){
        //Save AdRules only in one instance in db.
        data.setAdRuleId(99l);
        if(data.adRules!=null)
            data.adRules.setId(99l);

        // Runs before the insert so currentFbAdSpace is already set on the object that is stored
        // and published.
        selectFbAdSpace(data);

        AwsApp.getDaoSession().getServerConfigDao().deleteAll();
        AwsApp.getDaoSession().getServerConfigDao().insert(data);

        AwsApp.getDaoSession().getAdRuleDao().deleteAll();
        // With no adRules the table stays empty and a later get falls back to a new AdRule.
        if(data.adRules!=null)
            AwsApp.getDaoSession().getAdRuleDao().insert(data.adRules);

        AwsApp.getDaoSession().getFbAdSpaceDao().deleteAll();
        if(data.fbAdSpaces!=null)
            AwsApp.getDaoSession().getFbAdSpaceDao().insertInTx(data.fbAdSpaces);

        AwsApp.setServerConfig(data);
    }

    /**
     * Weighted draw: chance is 0..99 and each entry, whose percentage is a fraction, claims the
     * next slice. With 0.3 and 0.7 the slices are [0,30) and [30,100), so chance 45 picks the
     * second. If no slice holds chance, fb_ad_space is kept.
     */
    private static void selectFbAdSpace(ServerConfig config){
        String fbAdSpace = config.fb_ad_space;
        Random rand = new Random();
        int chance = rand.nextInt(100);
        int start=0;
        List<FbAdSpace> adSpaces = config.fbAdSpaces;
        if(adSpaces!=null && adSpaces.size()>0){
            for(FbAdSpace space : adSpaces){
                float end = start+space.getPercentage()*100;
                if((chance>=start) && (chance<end)){
                    fbAdSpace = space.getSpace();
                }
                start = (int) end;
            }
        }


        // A null or empty result falls back to the library's default space.
        if(fbAdSpace!=null && fbAdSpace.length()>0)
            config.currentFbAdSpace = fbAdSpace;
        else
            config.currentFbAdSpace = AwsApp.getLibConfigs().getDefFbAdSpace();


    }

    /**
     * Never returns null: without a stored row a new config with interstitials enabled is built,
     * and adRules is always set, to a new AdRule when none is stored.
     */
    public static ServerConfig get() {
        DaoSession daoSession = AwsApp.getDaoSession();
        ServerConfig config = daoSession.getServerConfigDao().queryBuilder().unique();
        if(config==null){
            config = new ServerConfig();
            config.showInterstitialAds = true;
        }


        AdRule rule = daoSession.getAdRuleDao().queryBuilder().where(AdRuleDao.Properties.Id.eq(99l)).unique();
        if(rule !=null)
            config.adRules = rule;
        else
            config.adRules = new AdRule();
        config.fbAdSpaces = daoSession.getFbAdSpaceDao().queryBuilder().list();
        return config;

    }

    /**
     * Malformed JSON yields null instead of an exception, so callers must check the result before
     * save.
     */
    public static ServerConfig parseJSON(String result) {
        Gson gson = new GsonBuilder().create();

        try {
            return gson.fromJson(result, ServerConfig.class);
        } catch (JsonSyntaxException ignore) {
        }
        return null;
    }

}

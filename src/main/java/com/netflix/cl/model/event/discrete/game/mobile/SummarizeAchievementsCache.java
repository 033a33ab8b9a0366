/*
 * Achievement summary event built on SummarizeAchievementDB. The records and the game play session
 * id go to the parent unchanged, and the class only adds its own context type name, which is
 * loaded at class initialization.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.SummarizeAchievementDB;
import com.netflix.cl.model.game.AchievementDbRecord;

import org.json.JSONObject;

public class SummarizeAchievementsCache extends SummarizeAchievementDB {

    static String contextTypeName;

    static {
        initKeys(false);
    }


    public static void initKeys(boolean recompute) {
        if (recompute) {
            initKeys(false);
        }

        contextTypeName = ExternalControllerDisconnected.decrypt("");
    }


    public SummarizeAchievementsCache(AchievementDbRecord[] achievements, String gamePlaySessionId) {
        // The parent receives the array reference as passed, so this class keeps no copy of the
        // records.
        super(achievements, gamePlaySessionId);

        addContextType(contextTypeName);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject ret = super.toJSONObject();


        return ret;

    }
}

/*
 * Records the branch, commit and repository that some source code came from, and adds these three
 * strings to the superclass's JSON. The static initializer computes their keys once through
 * RunTest.xorDecode, before any instance can be serialized.
 */
package com.netflix.cl.model.pft;

import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceCodeReference extends Data {
    private String branchName;
    private String commitHash;
    private String repositoryUrl;
    static String branchNameKey;

    static String repositoryUrlKey;

    static String commitHashKey;

    public SourceCodeReference(String branchName, String commitHash, String repositoryUrl) {
        this.branchName = branchName;
        this.commitHash = commitHash;
        this.repositoryUrl = repositoryUrl;
    }

    static {
        initKeys(false);
    }

    public static void initKeys(boolean normalize)
    {
        // With true, the recursive call assigns the keys and the lines below assign them again.
        if (normalize)
        {
            initKeys(false);
        }
        branchNameKey = RunTest.xorDecode("");
        repositoryUrlKey = RunTest.xorDecode("");
        commitHashKey = RunTest.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Adds each of the three values under its own key, after the superclass's entries.
        JSONObject jO = super.toJSONObject();
        ExtCLUtils.addStringToJson(jO, branchNameKey, branchName);
        ExtCLUtils.addStringToJson(jO, commitHashKey, commitHash);
        ExtCLUtils.addStringToJson(jO, repositoryUrlKey, repositoryUrl);
        return jO;
    }
}

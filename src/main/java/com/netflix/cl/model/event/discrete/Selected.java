package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event reporting an action originating from a control or command to navigate
 * from one top level app view to another
 */
public class Selected extends DiscreteAction implements Tracked {

    static { initStrings19(false); }
    static String viewKey;
    static String parentViewKey;
    static String selectedContextType;
    
    public static char[] keyTable;
    /**
     * Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
     */
    public static String decode(String encoded) {
    	if (keyTable == null) {
    		keyTable = new char[32767];
    	    final int MAXINT = 32767;
    	    int h = 3;
    	    int k=0;
    	    while (k < MAXINT) {
    	         h = (h + (h ^ k) + 33) % 63;
    	         keyTable[k] = (char) h;
    	         k++;
    	     }
    	}
        char[] r = new char[encoded.length()];
        char[] retVal = encoded.toCharArray();
        for(int i=0;i < encoded.length(); i++) {
        	r[i] += (char) (retVal[i] ^ keyTable[i]);
        }
        return new String(r);
    }
    public static void initStrings19(boolean t) {
        if (t) { initStrings19(false); }
        selectedContextType = decode("");
        viewKey = decode("");
        parentViewKey = decode("");
    }
    /**
     * The app view in which the action originated from.
     */
    private AppView view;

    /**
     * The parent app view containing views related to the view that originated the action.
     */
    private AppView parentView;

    /**
     * Constructor
     * @param view
     * @param parentView
     * @param originalCommand
     * @param trackingInfo
     */
    public Selected(AppView view, AppView parentView, CommandValue originalCommand, TrackingInfo trackingInfo) {
        super(originalCommand,  trackingInfo);
        addContextType(selectedContextType);
        this.view = view;
        this.parentView = parentView;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, viewKey, view);
        ExtCLUtils.addObjectToJson(json, parentViewKey, parentView);
        return json;
    }

}

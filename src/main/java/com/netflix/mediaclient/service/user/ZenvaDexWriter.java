package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.Agent;

import app.agent.AgentLocator;
import app.agent.AgentRegistry;

// The MSL session of the signed-in user: holds its SSO token and renews it from the shared SSO store.
public final class ZenvaDexWriter {
	public final Context context;
	public final AgentLocator locator;
	public final String id = Integer.toHexString(System.identityHashCode(this));
	public final Agent agent;
	private volatile String token;

	public ZenvaDexWriter(Context context, AgentLocator locator) {
		this.context = context;
		this.locator = locator;
		this.agent = locator == null ? null : ((AgentRegistry) locator).findAgent(UserAgent.class);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLabel() {
		return id;
	}

	public void write(String token) {
		setToken(token);
	}

	public void updateToken(String ssoToken) {
		setToken(ssoToken);
	}

	public void refresh() {
		((AgentRegistry) locator).getNgpStore().readSsoStore(new SsoTokenStoreListener(this, System.currentTimeMillis()));
	}
}

package com.zenvinia.mytaxi.util;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Dagger binding that injects the members of {@link ConnectionManager}.
 */
public final class ConnectionManager$$InjectAdapter extends Binding<com.zenvinia.mytaxi.util.ConnectionManager> implements MembersInjector<com.zenvinia.mytaxi.util.ConnectionManager>
{
	/**
	 * Linked binding for the public client field.
	 */
	private Binding<OkHttpClient> client;

	public ConnectionManager$$InjectAdapter()
	{
		// The "members/" key makes this a members-only binding. ConnectionManager is built by its
		// own constructor, which calls inject.
		super(null, "members/com.zenvinia.mytaxi.util.ConnectionManager", NOT_SINGLETON, com.zenvinia.mytaxi.util.ConnectionManager.class);
	}
	/**
	 * Used internally by Dagger to resolve references from one binding to another.
	 */
	@Override
	public void attach(Linker linker) 
	{
		// Resolves the binding by the OkHttpClient type key, so a module must provide one.
		client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", com.zenvinia.mytaxi.util.ConnectionManager.class, getClass().getClassLoader());
	}	
	/**
	 * Used internally by Dagger to collect the bindings this one depends on.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(client);
	}
	/**
	 * Used internally to inject the fields of the given object.
	 */	
	@Override
	public void injectMembers(com.zenvinia.mytaxi.util.ConnectionManager object)
	{
		// Writes the field directly, so client must stay non-private.
		object.client = client.get();
	}
}

/*
 * Wraps a required, non-null settings holder in one final field that never changes after
 * construction.
 */
package repository;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsHolder;


public final class RepositoryHolder {
    public RepositoryHolder(SettingsHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final SettingsHolder repository;
}

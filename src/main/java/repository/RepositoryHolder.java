package repository;

import settings.SettingsHolder;

import zi.f_2;

/**
 * Holds one SettingsHolder, fixed at construction.
 */
public final class RepositoryHolder {
    public RepositoryHolder(SettingsHolder repository) {
        f_2.h("repository", repository);
        this.repository = repository;
    }

    public final SettingsHolder repository;
}

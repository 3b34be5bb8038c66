/*
 * Dagger factory for DocumentsRepository: each get() call builds a new repository from whatever
 * CyvatixDbManager the stored provider returns at that moment, so nothing is cached here, and
 * create() only wraps a provider in a new factory.
 */
package ru.cyvatix.repositories.documents;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.db.CyvatixDbManager;

public final class DocumentsRepository_Factory implements Factory<DocumentsRepository> {
  public final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public DocumentsRepository_Factory(Provider<CyvatixDbManager> cyvatixDbManagerProvider) {
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
  }

  @Override
  public DocumentsRepository get() {
    return new DocumentsRepository(cyvatixDbManagerProvider.get());
  }

  public static DocumentsRepository_Factory create(
      Provider<CyvatixDbManager> cyvatixDbManagerProvider) {
    return new DocumentsRepository_Factory(cyvatixDbManagerProvider);
  }
}

/*
 * Fills the faqRepository field of an already created FaqCategoryFragment, taking a value from its
 * provider on each injectMembers call. The static injectFaqRepository performs only the assignment
 * and can be called directly with a repository in hand.
 */
package ru.cyvatix.screen.faq.view;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cyvatix.repositories.faq.FaqRepository;

public final class FaqCategoryFragment_MembersInjector implements MembersInjector<FaqCategoryFragment> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  public FaqCategoryFragment_MembersInjector(Provider<FaqRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  public static MembersInjector<FaqCategoryFragment> create(Provider<FaqRepository> faqRepositoryProvider) {
    return new FaqCategoryFragment_MembersInjector(faqRepositoryProvider);
  }

  @Override
  public void injectMembers(FaqCategoryFragment instance) {
    injectFaqRepository(instance, faqRepositoryProvider.get());
  }

  public static void injectFaqRepository(FaqCategoryFragment instance, FaqRepository faqRepository) {
    // Writes the field directly, so the field must stay non-private for this to compile.
    instance.faqRepository = faqRepository;
  }
}

package ru.cyvatix.screen.faq.view;

import dagger.MembersInjector;

import ru.cyvatix.repositories.faq.FaqRepository;

public final class FaqCategoryFragment_MembersInjector implements MembersInjector<FaqCategoryFragment> {
  /**
   * Assigns the field directly with no check. The fragment sees the repository only after this has
   * run.
   */
  public static void injectFaqRepository(FaqCategoryFragment instance, FaqRepository faqRepository) {
    instance.faqRepository = faqRepository;
  }
}

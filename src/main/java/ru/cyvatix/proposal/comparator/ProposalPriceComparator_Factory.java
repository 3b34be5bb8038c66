/*
 * Dagger factory whose single shared INSTANCE is returned by create. Each get call still
 * constructs a new ProposalPriceComparator, which needs no dependencies.
 */
package ru.cyvatix.proposal.comparator;

import dagger.internal.Factory;

public final class ProposalPriceComparator_Factory implements Factory<ProposalPriceComparator> {
  public static final ProposalPriceComparator_Factory INSTANCE = new ProposalPriceComparator_Factory();

  @Override
  public ProposalPriceComparator get() {
    return new ProposalPriceComparator();
  }

  public static ProposalPriceComparator_Factory create() {
    return INSTANCE;
  }
}

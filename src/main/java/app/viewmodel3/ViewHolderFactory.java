/*
 * Supplies a SelectionViewModel by taking the fragment's WishListDetailViewModel from its provider
 * and passing it through FragmentViewModels.ofViewModel. provideViewHolder resolves the provider,
 * and checkViewHolder does the conversion plus a null check; get runs both on every call.
 */
package app.viewmodel3;

import app.sheet.SelectionViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewHolderFactory implements Factory<SelectionViewModel> {
    private final Provider<WishListDetailFragment.WishListDetailViewModel> provider;

    public ViewHolderFactory(Provider<WishListDetailFragment.WishListDetailViewModel> provider) {
        this.provider = provider;
    }

    public static ViewHolderFactory create(Provider<WishListDetailFragment.WishListDetailViewModel> provider) {
        return new ViewHolderFactory(provider);
    }

    public static SelectionViewModel provideViewHolder(Provider<WishListDetailFragment.WishListDetailViewModel> provider) {
        return checkViewHolder(provider.get());
    }

    public static SelectionViewModel checkViewHolder(WishListDetailFragment.WishListDetailViewModel instance) {
        // A null result from ofViewModel raises a NullPointerException carrying this message
        // instead of handing null to consumers.
        return Preconditions.checkNotNull(FragmentViewModels.ofViewModel(instance), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SelectionViewModel get() {
        return provideViewHolder(provider);
    }
}

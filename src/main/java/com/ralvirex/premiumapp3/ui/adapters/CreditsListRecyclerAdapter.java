/*
 * Lists third-party libraries for a credits screen in a RecyclerView, binding each library's name,
 * author, description, version and licence name into a row. Taps on the author, on the name or
 * description, and on the licence area go to the listener. It gets a website string or the whole
 * library, chosen by which links the library has.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LibraryListItemBinding;
import com.ralvirex.premiumapp3.utils.Utility;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;

import java.util.List;

public class CreditsListRecyclerAdapter extends RecyclerView.Adapter<CreditsListRecyclerAdapter.ViewHolder> {
    private final Listener listener;
    private final List<Library> libraries;

    public interface Listener {
        void openWebsite(final String website);

        void openLicense(final Library library);
    }

    public CreditsListRecyclerAdapter(final Listener listener, final List<Library> librariesList) {
        this.listener = listener;
        this.libraries = librariesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LibraryListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.library_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(libraries.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return libraries != null ? libraries.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LibraryListItemBinding binding;

        ViewHolder(final LibraryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every field and listener is set on each bind, including empty text and null listeners,
         * so a recycled row never keeps the previous library's values or clicks.
         */
        void bind(final Library library, final Listener listener) {
            binding.libraryName.setText(library.getLibraryName());
            binding.libraryCreator.setText(library.getAuthor());

            // An empty description is set as is; any other is parsed as HTML so its markup shows
            // as styled text.
            if (TextUtils.isEmpty(library.getLibraryDescription())) {
                binding.libraryDescription.setText(library.getLibraryDescription());
            } else {
                binding.libraryDescription.setText(Html.fromHtml(library.getLibraryDescription()));
            }

            binding.libraryBottomContainer.setVisibility(View.VISIBLE);

            // getLibraryVersion is used without a null check, as are the website getters below.
            if (!library.getLibraryVersion().isEmpty()) {
                binding.libraryVersion.setText(library.getLibraryVersion());
            } else {
                binding.libraryVersion.setText("");
            }

            final License license = library.getLicense();
            if (license != null && !Utility.isNullOrEmpty(license.getLicenseName())) {
                binding.libraryLicense.setText(license.getLicenseName());
            } else {
                binding.libraryLicense.setText("");
            }

            // The author link prefers the author website, then the library website, then the
            // repository link; with none, the creator text is not clickable.
            if (!library.getAuthorWebsite().isEmpty()) {
                binding.libraryCreator.setOnClickListener(view -> listener.openWebsite(library.getAuthorWebsite()));
            } else if (!library.getLibraryWebsite().isEmpty()) {
                binding.libraryCreator.setOnClickListener(view -> listener.openWebsite(library.getLibraryWebsite()));
            } else if (!library.getRepositoryLink().isEmpty()) {
                binding.libraryCreator.setOnClickListener(view -> listener.openWebsite(library.getRepositoryLink()));
            } else {
                binding.libraryCreator.setOnClickListener(null);
            }

            // Name and description use a different order: library website, then repository, then
            // author website.
            if (!library.getLibraryWebsite().isEmpty()) {
                binding.libraryDescription.setOnClickListener(view -> listener.openWebsite(library.getLibraryWebsite()));
                binding.libraryName.setOnClickListener(view -> listener.openWebsite(library.getLibraryWebsite()));
            } else if (!library.getRepositoryLink().isEmpty()) {
                binding.libraryDescription.setOnClickListener(view -> listener.openWebsite(library.getRepositoryLink()));
                binding.libraryName.setOnClickListener(view -> listener.openWebsite(library.getRepositoryLink()));
            } else if (!library.getAuthorWebsite().isEmpty()) {
                binding.libraryDescription.setOnClickListener(view -> listener.openWebsite(library.getAuthorWebsite()));
                binding.libraryName.setOnClickListener(view -> listener.openWebsite(library.getAuthorWebsite()));
            } else {
                binding.libraryDescription.setOnClickListener(null);
                binding.libraryName.setOnClickListener(null);
            }

            // The licence area opens the licence only when a licence website exists, and the
            // listener receives the whole library.
            if (license != null && !Utility.isNullOrEmpty(license.getLicenseWebsite())) {
                binding.libraryBottomContainer.setOnClickListener(view -> listener.openLicense(library));
            } else {
                binding.libraryBottomContainer.setOnClickListener(null);
            }
        }
    }
}

/*
 * Binds the disco program list dialog layout: inflate creates the view tree and hands it to bind,
 * which resolves four required children by id and wraps them, with the root, in an immutable
 * holder. The root is stored twice, in root and in rootContainer, both pointing at the same
 * ConstraintLayout. A missing child stops binding with a NullPointerException naming that child's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.EmptyView;

public final class DialogVoiceRoomDiscoProgramListBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout discoProgramCl;

    public final ImageView discoProgramCloseIv;

    public final RecyclerView discoProgramListRv;

    public final EmptyView emptyView;

    /**
     * Same object as root; bind assigns both from the single rootView reference.
     */
    public final ConstraintLayout rootContainer;

    public DialogVoiceRoomDiscoProgramListBinding(ConstraintLayout root,
            ConstraintLayout discoProgramCl, ImageView discoProgramCloseIv,
            RecyclerView discoProgramListRv, EmptyView emptyView,
            ConstraintLayout rootContainer) {
        this.root = root;
        this.discoProgramCl = discoProgramCl;
        this.discoProgramCloseIv = discoProgramCloseIv;
        this.discoProgramListRv = discoProgramListRv;
        this.emptyView = emptyView;
        this.rootContainer = rootContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogVoiceRoomDiscoProgramListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVoiceRoomDiscoProgramListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent is passed with attach false so its layout params are applied while the returned
        // view stays the layout root; attaching, when asked, is done by hand so bind always
        // receives that root.
        View root = inflater.inflate(R.layout.dialog_voice_room_disco_program_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVoiceRoomDiscoProgramListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so on break it holds the child that failed; e.g. if
        // disco_program_cl is found but disco_program_close_iv is not, the message names
        // disco_program_close_iv and the later two are never searched.
        missingId:
        {
            id = R.id.disco_program_cl;
            final ConstraintLayout discoProgramCl = (ConstraintLayout) ChildFinder.find(rootView, id);
            if (discoProgramCl == null) {
                break missingId;
            }

            id = R.id.disco_program_close_iv;
            final ImageView discoProgramCloseIv = (ImageView) ChildFinder.find(rootView, id);
            if (discoProgramCloseIv == null) {
                break missingId;
            }

            id = R.id.disco_program_list_rv;
            final RecyclerView discoProgramListRv = (RecyclerView) ChildFinder.find(rootView, id);
            if (discoProgramListRv == null) {
                break missingId;
            }

            id = R.id.empty_view;
            final EmptyView emptyView = (EmptyView) ChildFinder.find(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails here with
            // ClassCastException rather than the missing-view error.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new DialogVoiceRoomDiscoProgramListBinding((ConstraintLayout) rootView, discoProgramCl,
                    discoProgramCloseIv, discoProgramListRv, emptyView, rootContainer);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

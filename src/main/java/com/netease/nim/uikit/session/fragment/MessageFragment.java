/*
 * Builds the chat screen from its arguments, then feeds one adapter list from three sources. It
 * takes history pages from the IM service's message store, messages sent here (added at once by
 * sendMessage), and received messages from an observer that is registered in onStart and removed
 * in onStop. Taps on the text field, the emoji button and the action buttons all go to check. Only
 * onCheckUserBlacklist acts on them, called either directly or back by the host. MsgAdapter maps
 * each message to a holder class and creates one holder per item view by reflection.
 */
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.peach.EmoticonContainerView;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.panl.InputPanelListener;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderUnknown;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chat with one peer ("account", "type" in the arguments): the message list (history first,
 * older pages when scrolled to the top, received messages as they come) and the input panel (text,
 * emoji, hold-to-talk voice, the session's actions). Before the panel opens or a text goes out, the
 * host's InputPanelListener checks; it hands the view back through
 * NimUIKit.getCheckUserBlacklistListener(), which is this fragment while it is shown.
 */
public class MessageFragment extends TFragment implements NimUIKit.CheckUserBlacklistListener {

    /**
     * Page size for history queries. A newest page shorter than this means the whole history is
     * loaded.
     */
    private static final int PAGE = 20;
    /**
     * View type numbers are indexes into this list, which every instance of the fragment shares. A
     * holder class is added the first time a message needs it, so its number stays fixed for the
     * life of the process.
     */
    private static final List<Class<? extends MsgViewHolderBase>> HOLDER_TYPES = new ArrayList<>();

    private int containerId;
    private InputPanelListener inputPanelListener;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    private Container container;
    private MsgAdapter adapter;
    private RecyclerView messageListView;
    private EditText editText;
    private View sendButton;
    private View emojiButton;
    private View audioButton;
    private EmoticonContainerView emoticonPicker;
    private AudioRecorder audioRecorder;

    /**
     * Keeps only the messages of this chat, matched by session type and id. If any are left, they
     * are added to the list and the session's unread count is cleared, since the observer is
     * registered only while the fragment is started.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                mine.add(message);
            }
        }
        if (!mine.isEmpty()) {
            addMessages(mine);
            markRead();
        }
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setInputPanelListener(InputPanelListener listener) {
        inputPanelListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments leave sessionId null, and isMyMessage then matches no incoming
        // message.
        sessionId = args == null ? null : args.getString("account");
        Object type = args == null ? null : args.getSerializable("type");
        // Any type value that is not a SessionTypeEnum, including none, falls back to P2P.
        sessionType = type instanceof SessionTypeEnum ? (SessionTypeEnum) type : SessionTypeEnum.P2P;
        // Gives the container this fragment's sendMessage as its send hook, together with this
        // chat's activity, peer and session type.
        container = new Container(requireActivity(), sessionId, sessionType, this::sendMessage);

        messageListView = findView(R.id.messageListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list against the bottom, next to the input panel.
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageListView);
        // The offset is the number of messages already held, so the query skips that many of the
        // newest ones. With 40 held, it asks for the 20 before them.
        adapter.setOnFetchMoreListener(() -> loadHistory(adapter.getData().size()));
        messageListView.setAdapter(adapter);

        editText = findView(R.id.editTextMessage);
        sendButton = findView(R.id.buttonSendMessage);
        emojiButton = findView(R.id.emoji_button);
        audioButton = findView(R.id.audioRecord);
        emoticonPicker = findView(R.id.emoticon_picker_view);
        emoticonPicker.setListener(emojiListener);
        emoticonPicker.init(container, Collections.emptyList());
        // The field is not focusable until onCheckUserBlacklist allows it, so a tap reaches check
        // instead of opening the keyboard.
        editText.setFocusable(false);
        editText.setOnClickListener(this::check);
        emojiButton.setOnClickListener(this::check);
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            // Text made only of whitespace is not sent; any other text is sent untrimmed.
            if (content.trim().isEmpty()) {
                return;
            }
            // With a host listener, the text goes to the host, which calls back
            // onTxtOperationResult to send it; without one, it is sent at once.
            if (inputPanelListener != null) {
                inputPanelListener.onTxtOperation(v, sessionId, content);
            } else {
                onTxtOperationResult(v, content);
            }
        });
        audioButton.setOnTouchListener(this::onAudioTouch);
        initActions(findView(R.id.actionsLayout));
        loadHistory(0);
    }

    private void initActions(LinearLayout actionsLayout) {
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization == null || customization.actions == null) {
            return;
        }
        for (BaseAction action : customization.actions) {
            // Set before the button exists, so the action's getters already work by the time it
            // can be clicked.
            action.setContainer(container);
            ImageView button = new ImageView(getContext());
            button.setImageResource(action.getIconResId());
            button.setContentDescription(getString(action.getTitleId()));
            // The tag is how onCheckUserBlacklist tells an action button apart from the other
            // views.
            button.setTag(action);
            button.setOnClickListener(this::check);
            actionsLayout.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Asks the host first when it set a listener; else goes straight on. */
    private void check(View view) {
        if (inputPanelListener != null) {
            inputPanelListener.onInputPanel(view, sessionId);
        } else {
            onCheckUserBlacklist(view);
        }
    }

    @Override
    public void onCheckUserBlacklist(View view) {
        // The host may answer after the view is gone, and then nothing is done.
        if (getView() == null) {
            return;
        }
        // Action buttons are recognised first, by their tag, then the emoji button and the text
        // field by identity; any other view is ignored.
        if (view.getTag() instanceof BaseAction) {
            ((BaseAction) view.getTag()).onClick();
        } else if (view == emojiButton) {
            // Toggles the picker: shows it when it is not visible and hides it otherwise. Each
            // time it opens, show() is given the listener again.
            boolean show = emoticonPicker.getVisibility() != View.VISIBLE;
            emoticonPicker.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                emoticonPicker.show(emojiListener);
            }
        } else if (view == editText) {
            // Focus is granted only now, after the check. The keyboard is requested explicitly,
            // because the tap itself did not focus the field.
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onTxtOperationResult(View view, String content) {
        if (getView() == null) {
            return;
        }
        // Sent through sendMessage, which also adds the message to the list; the field is cleared
        // afterwards.
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, content));
        editText.setText("");
    }

    private final IEmoticonSelectedListener emojiListener = key -> {
        Editable text = editText.getText();
        // The delete key becomes a backspace key event, so the field handles it as the keyboard's
        // backspace.
        if ("/DEL".equals(key)) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // A selection start of -1, meaning no cursor, becomes 0, so the emoji is inserted at
            // the front.
            int start = Math.max(editText.getSelectionStart(), 0);
            text.insert(start, key);
        }
    };

    private boolean onAudioTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Creates a new recorder for each press, recording AAC with 60 as its maximum
            // duration; the callback sends the result.
            audioRecorder = new AudioRecorder(requireContext(), RecordType.AAC, 60, audioRecordCallback);
            audioRecorder.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (audioRecorder != null) {
                // Release finishes the recording, and a cancelled gesture passes true, which
                // discards it.
                audioRecorder.completeRecord(event.getAction() == MotionEvent.ACTION_CANCEL);
                audioRecorder = null;
            }
        }
        // Consumes every event, so this view keeps receiving the gesture until it ends.
        return true;
    }

    private final IAudioRecordCallback audioRecordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // Only a successful recording is sent; the other callbacks do nothing.
            sendMessage(MessageBuilder.createAudioMessage(sessionId, sessionType, audioFile, audioLength));
        }

        @Override
        public void onRecordFail() {
        }

        @Override
        public void onRecordCancel() {
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
        }
    };

    public boolean sendMessage(IMMessage message) {
        // Passes false as the resend flag, and the message is shown at once without waiting for
        // the send's result.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addMessages(Collections.singletonList(message));
        return true;
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == sessionType && sessionId != null && sessionId.equals(message.getSessionId());
    }

    private void addMessages(List<IMMessage> messages) {
        if (adapter == null) {
            return;
        }
        int start = adapter.getData().size();
        adapter.getData().addAll(messages);
        adapter.notifyItemRangeInserted(start, messages.size());
        messageListView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The page of messages before the newest offset ones (the newest page at 0), oldest first. */
    private void loadHistory(int offset) {
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, offset, PAGE)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (adapter == null) {
                            return;
                        }
                        // A failed query is treated as an empty page.
                        List<IMMessage> older = result == null ? new ArrayList<>() : result;
                        // The newest page goes in front of whatever is already listed, since a
                        // sent or received message may have been added before the page arrived.
                        // Messages already listed are skipped by UUID so that none appears twice.
                        if (offset == 0) {
                            List<IMMessage> fresh = new ArrayList<>();
                            for (IMMessage message : older) {
                                boolean shown = false;
                                for (IMMessage existing : adapter.getData()) {
                                    if (existing.getUuid() != null && existing.getUuid().equals(message.getUuid())) {
                                        shown = true;
                                        break;
                                    }
                                }
                                if (!shown) {
                                    fresh.add(message);
                                }
                            }
                            adapter.getData().addAll(0, fresh);
                            adapter.notifyDataSetChanged();
                            messageListView.scrollToPosition(Math.max(adapter.getItemCount() - 1, 0));
                            // A newest page shorter than PAGE means there are no older messages,
                            // so fetching at the top is turned off. With exactly 20, fetching
                            // stays on and a later fetch finds the end.
                            if (older.size() < PAGE) {
                                adapter.fetchMoreEnd();
                            }
                        } else {
                            // Older pages go to fetchMoreComplete, which clears the fetching flag
                            // and turns fetching off when a page is empty.
                            adapter.fetchMoreComplete(older);
                        }
                    }
                });
    }

    private void markRead() {
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers while resumed so the host's answers reach this fragment. onDestroyView clears
        // the field only if it still holds this fragment, so a newer fragment's registration is
        // kept.
        NimUIKit.setCheckUserBlacklistListener(this);
        markRead();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Received messages are observed only between onStart and onStop.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (audioRecorder != null) {
            // A recording still running when the view goes away is cancelled, so nothing is sent
            // afterwards.
            audioRecorder.completeRecord(true);
            audioRecorder = null;
        }
        if (NimUIKit.getCheckUserBlacklistListener() == this) {
            NimUIKit.setCheckUserBlacklistListener(null);
        }
        // With the adapter null, later history results, received messages and sends stop at their
        // adapter checks.
        adapter = null;
    }

    /** Picks each message's holder: the registered one for a custom card, the built-in ones else. */
    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

        MsgAdapter(RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<>());
        }

        /**
         * Text, image and audio messages use the built-in holders. Any other type uses the holder
         * registered for its attachment's class, or the unknown holder when none is registered.
         */
        private static Class<? extends MsgViewHolderBase> holderClass(IMMessage message) {
            MsgTypeEnum type = message.getMsgType();
            if (type == MsgTypeEnum.text) {
                return MsgViewHolderText.class;
            } else if (type == MsgTypeEnum.image) {
                return MsgViewHolderPicture.class;
            } else if (type == MsgTypeEnum.audio) {
                return MsgViewHolderAudio.class;
            }
            Class<? extends MsgViewHolderBase> registered = NimUIKit.getMsgItemViewHolder(message.getAttachment());
            return registered != null ? registered : MsgViewHolderUnknown.class;
        }

        @Override
        protected int getViewType(IMMessage item) {
            Class<? extends MsgViewHolderBase> holder = holderClass(item);
            // Example: on a first run, the first text message gives MsgViewHolderText number 0 and
            // the first picture gives MsgViewHolderPicture number 1; later text messages reuse 0.
            int type = HOLDER_TYPES.indexOf(holder);
            if (type < 0) {
                HOLDER_TYPES.add(holder);
                type = HOLDER_TYPES.size() - 1;
            }
            return type;
        }

        @Override
        protected int getLayoutId(int viewType) {
            // Every type inflates the same item layout; the type only chooses the holder class.
            return R.layout.nim_message_item;
        }

        @Override
        protected void convert(BaseViewHolder helper, IMMessage item, int position, boolean isScrolling) {
            // The holder object is kept in the item view's tag, so it is created once per item
            // view and reused on later binds. RecyclerView reuses a view only for the same view
            // type, so the tag's class stays right.
            Object tag = helper.itemView.getTag();
            if (!(tag instanceof MsgViewHolderBase)) {
                try {
                    // Each holder class needs a public constructor that takes a
                    // BaseMultiItemFetchLoadAdapter; without one, the bind throws
                    // IllegalStateException.
                    tag = HOLDER_TYPES.get(helper.getItemViewType())
                            .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                helper.itemView.setTag(tag);
            }
            ((MsgViewHolderBase) tag).convert(helper, item, position);
        }
    }
}

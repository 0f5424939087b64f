/*
 * Runs one conversation screen, either private or group, chosen from intent extras in initData
 * before CreateView builds the title bar and initView wires the views. Messages live in
 * sMessagelist and are drawn by the adapter. Server pages arrive through findmessage and savedb:
 * page 1 is appended at the bottom, and older pages are inserted at the top and then deduplicated.
 * Outgoing text, big emoticons, picked or camera photos and recorded voice all pass through
 * sendmessage. It posts text at once, compresses and uploads files before posting them, and always
 * adds a local copy marked as the user's own. The static chatroomInstance and isRun expose the
 * open room and whether it is in the foreground; pull-to-refresh loads older pages, and turning
 * the screen on reloads from page 1.
 */
package com.torretro.dangjian.ui.user.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sj.emoji.EmojiBean;
import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.chat.ChatAppsGridView;
import com.torretro.dangjian.Views.chat.SimpleUserdefEmoticonsKeyBoard;
import com.torretro.dangjian.Views.chat.VicoeTouchListener;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.Views.popupwinodw.SelectPopupwindow;
import com.torretro.dangjian.adapter.chat.ChatingRoomListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.node.HistorySessionResult;
import com.torretro.dangjian.data.node.findSMessage.SMessage;
import com.torretro.dangjian.data.node.findSMessage.findSMessage;
import com.torretro.dangjian.data.node.groupchat.InviteResult;
import com.torretro.dangjian.data.node.smessage.PrivateSmessage;
import com.torretro.dangjian.data.node.smessage.PrivateSmessageResult;
import com.torretro.dangjian.data.team.TeamUserinfoBean;
import com.torretro.dangjian.jpush.JPushReceiver;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.ClipboardManagerUtil;
import com.torretro.dangjian.utils.CustomLayoutManager;
import com.torretro.dangjian.utils.FileUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.ScreenObserver;
import com.torretro.dangjian.utils.SystemUtil;
import com.torretro.dangjian.utils.chat.AudioRecorder;
import com.torretro.dangjian.utils.chat.KeyBoardUtil;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.base.basetitle.TbaseTitleBar;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 通讯聊天室
 */
public class ChatRoomActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemLongClickListener {

    /**
     * Message type codes stored in SMessage.type and sent to the server. Text is posted as it is,
     * while image and voice content is uploaded as a file first.
     */
    private final static int MESSAGE_TEXT = 0;
    private final static int MESSAGE_IMAGE = 1;
    private final static int MESSAGE_VICOE = 3;
    /**
     * onDestroy clears this only while it still points at the instance being destroyed.
     */
    public static ChatRoomActivity chatroomInstance = null;
    @Bind(R.id.cahtroom_ek_bar)
    SimpleUserdefEmoticonsKeyBoard mEkbar;
    ChatingRoomListAdapter chatingRoomListAdapter;
    @Bind(R.id.cahtroom_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.chatroom_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onResume and cleared in onStop, so it is true only while a room is in the foreground.
     */
    public static boolean isRun = false;
    private ScreenObserver mScreenObserver;
    private PictureCompressionUtil compressionUtil;

    ChatAppsGridView chatAppsGridView;
    /** The camera photo's path kept over a recreation of this screen while the camera is open. */
    private String cameraPath;
    private EditText chatname;
    private AlertDialog.Builder nameDialog;
    private VicoeTouchListener vicoeTouchListener;
    private String TITLE_NAME;
    /**
     * Values of the FROM_XXX intent extra, which decide how initData reads the "bean" extra. Any
     * other value, including the default 0, leaves the peer id at the last one used.
     */
    public final static int FROM_GROUP_GCHAT = 1003;
    public final static int FROM_GROUP = 10001;
    public final static int FROM_HISTORY = 10002;
    public final static String FROM_XXX = "10000";
    /**
     * MESSAGE_ID belongs to this instance. It takes the last value set when no initData case
     * assigns it.
     */
    private String MESSAGE_ID;
    /**
     * Static, so it outlives each instance. initData starts from it and writes the final id back
     * into it.
     */
    private static String lastMessageId;
    private String MY_ID;
    private String MY_NAME;
    private String MY_IMAGE;
    /**
     * PAGE_NUMBER is a 1-based page index sent along with PAGE_SIZE. onRefresh raises it, and
     * onScreenOn resets it to 1.
     */
    private int UNREAD_COUNT = 0;
    private int PAGE_SIZE = 10;
    private int PAGE_NUMBER = 1;
    private List<SMessage> sMessagelist;
    private boolean IS_GROUP;
    private TextView TVTitleView;
    private SelectPopupwindow selectPopupwindow;
    private Intent intent;
    HistorySessionResult historySession;
    TeamUserinfoBean teamUserinfoBean;
    InviteResult invitebean;

    @Override
    protected void initData() {
        // Profile values come from preferences. MY_ID decides which side of a private session is
        // the peer and which loaded messages count as the user's own.
        MY_ID = SPUtils.getString(this, "user_id");
        MY_NAME = SPUtils.getString(this, "truename");
        MY_IMAGE = SPUtils.getString(this, "user_image");
        intent = getIntent();
        MESSAGE_ID = lastMessageId;
        switch (intent.getIntExtra(FROM_XXX, MESSAGE_TEXT)) {
            case FROM_HISTORY:
                historySession = (HistorySessionResult) intent.getSerializableExtra("bean");
                UNREAD_COUNT = historySession.getUnreadCount();
                IS_GROUP = historySession.isIsGroup();
                // A group session uses the session id itself as the room id. A private session
                // uses whichever ref id is not the user's own.
                if (IS_GROUP) {
                    TITLE_NAME = historySession.getToNickName();
                    MESSAGE_ID = historySession.getId();
                } else {
                    // Example: with from 5 and to 9, MY_ID "5" makes 9 the peer under the to-name,
                    // and MY_ID "9" makes 5 the peer under the from-name. If MY_ID matches
                    // neither, MESSAGE_ID and TITLE_NAME keep their earlier values.
                    if (MY_ID.equals(String.valueOf(historySession.getFromRefId()))) {
                        TITLE_NAME = historySession.getToNickName();
                        MESSAGE_ID = String.valueOf(historySession.getToRefId());
                    } else {
                        if (MY_ID.equals(String.valueOf(historySession.getToRefId()))) {
                            TITLE_NAME = historySession.getFromNickName();
                            MESSAGE_ID = String.valueOf(historySession.getFromRefId());
                        }
                    }
                }
                break;
            // A team member always opens a private chat, keyed by that member's id.
            case FROM_GROUP:
                teamUserinfoBean = (TeamUserinfoBean) intent.getSerializableExtra("bean");
                MESSAGE_ID = String.valueOf(teamUserinfoBean.getId());
                TITLE_NAME = teamUserinfoBean.getUserName();
                IS_GROUP = false;
                break;
            // A group invite opens the group chat it names.
            case FROM_GROUP_GCHAT:
                invitebean = (InviteResult) intent.getSerializableExtra("bean");
                MESSAGE_ID = invitebean.get_id();
                TITLE_NAME = invitebean.getName();
                IS_GROUP = true;
                break;
            default:
                break;
        }
        // Stored for the next instance, which falls back on it when its own intent sets no id.
        lastMessageId = MESSAGE_ID;
        sMessagelist = new ArrayList<>();
        // The adapter is built over sMessagelist, so savedb and Contains edit that list and then
        // call notifyDataSetChanged to redraw.
        chatingRoomListAdapter = new ChatingRoomListAdapter(sMessagelist);
        compressionUtil = new PictureCompressionUtil();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path so that request 102 in onActivityResult can still find the
        // photo if the screen is recreated while the camera is open.
        outState.putString("cameraFile", chatAppsGridView.getFilepath());
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraFile");
        }
        AtyContainer.getInstance().addActivity(this);
        reSetStatusColor(R.color.main);
        getTitleBar().setTitleBarBackgroundColor(R.color.main);
        getTitleBar().setLeftImageView(R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only group chats get a tappable title that opens a rename dialog. IS_GROUP has already
        // been set here, because initData runs first.
        if (IS_GROUP) {
            TVTitleView = getTitleBar().setCenterNormalTextView(TITLE_NAME, new TbaseTitleBar.OnTbaseTitleCenterViewClickListener() {
                @Override
                public void onClick(View v) {
                    nameDialog = new AlertDialog.Builder(ChatRoomActivity.this);
                    nameDialog.setTitle("更改群聊名称");
                    chatname = new EditText(ChatRoomActivity.this);
                    chatname.setHint("请输入群聊名称");
                    nameDialog.setView(chatname);
                    nameDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A blank or whitespace-only name only shows a warning. Otherwise the
                            // trimmed text in chatname becomes the new group name.
                            if (chatname.getText().toString().trim().equals("")) {
                                HiToast.showWarning("群聊名称不能为空");
                            } else {
                                setChatName(MESSAGE_ID, v);
                            }
                        }
                    });
                    nameDialog.setNegativeButton("否", null);
                    nameDialog.show();
                }
            });
        } else {
            TVTitleView = getTitleBar().setCenterNormalTextView(TITLE_NAME);
        }
        loadContentView(R.layout.activity_chat_room);
    }

    @Override
    protected void initView() {
        // Closes the screen right away when the peer id equals the user's own id.
        out();
        // Static handle to the open room, set once the views exist and again on each resume.
        chatroomInstance = this;
        initEmoticonsKeyBoardBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new CustomLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(chatingRoomListAdapter);
        recyclerView.setLayoutFrozen(false);
        chatingRoomListAdapter.openLoadAnimation();
        chatingRoomListAdapter.setCallback(new ChatingRoomListAdapter.CallBack() {
            @Override
            public void workImage(List<String> path, int index) {
                // Only the first path of the tapped message goes to the gallery, together with the
                // index given by the adapter.
                List<String> fileImagList = new ArrayList<>();
                fileImagList.add(path.get(0));
                new ViewPagerActivity().toGalleryFromArray(ChatRoomActivity.this, index, fileImagList);
            }

            @Override
            public void checkingData(int id, View v) {
                try {
                    intent = new Intent(ChatRoomActivity.this, UserCardActivity.class);
                    // The "Entrance" extra is added only for private chats. Group chats open the
                    // card without it.
                    if (!IS_GROUP) {
                        intent.putExtra("Entrance", "usercard");
                    }
                    intent.putExtra("ID", "" + id);
                    intent.putExtra("CARD_TAG", 931101);
                    CircularAnimUtil.startActivity(ChatRoomActivity.this, intent, v, R.color.white);
                } catch (Exception e) {

                }
            }
        });
        chatingRoomListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int i) {
                // Only text messages offer copying. The popup is built once and reused, but its
                // click listener is replaced on every long press so that it copies the message at
                // the current position i.
                if (sMessagelist.get(i).getType() == MESSAGE_TEXT) {
                    if (selectPopupwindow == null) {
                        selectPopupwindow = new SelectPopupwindow(ChatRoomActivity.this);
                        selectPopupwindow.setCopy("复制");
                    }
                    selectPopupwindow.setClickitem(new SelectPopupwindow.clickitem() {
                        @Override
                        public void onclickitem(View v, String text) {
                            ClipboardManagerUtil.copy(Verifier.existence(sMessagelist.get(i).getContent()), ChatRoomActivity.this);
                            HiToast.showSuccess("复制成功");
                        }
                    });
                    selectPopupwindow.showPopupWindow();
                }

                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the soft keyboard.
                CloseInputMethod();
            }
        });
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // When the screen turns back on, the list is emptied and rebuilt from page 1, so
                // messages that arrived while it was off are shown.
                PAGE_NUMBER = 1;
                sMessagelist.clear();
                chatingRoomListAdapter.notifyDataSetChanged();
                findmessage(MESSAGE_ID, PAGE_NUMBER, PAGE_SIZE);
            }

            @Override
            public void onScreenOff() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screen-state listener registered in initView.
        mScreenObserver.stopScreenStateUpdate();
        // If another room has already taken the handle, that room's handle is left in place.
        if (chatroomInstance == this) {
            chatroomInstance = null;
        }
    }

    public void out() {
        if (MESSAGE_ID.equals(MY_ID)) {
            finish();
            HiToast.showWarning("不能和自己聊天哦");
        }
    }

    private void initEmoticonsKeyBoardBar() {
        KeyBoardUtil.initEmoticonsEditText(mEkbar.getEtChat());
        mEkbar.setAdapter(KeyBoardUtil.getCommonAdapter(this, emoticonClickListener));
        mEkbar.addOnFuncKeyBoardListener(this);
        // The apps panel is added as a function view. Its getFilepath is read when state is saved
        // and for request 102 in onActivityResult.
        chatAppsGridView = new ChatAppsGridView(this);
        mEkbar.addFuncView(chatAppsGridView);
        // When the input box changes size, the list scrolls so the newest message stays visible.
        mEkbar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        mEkbar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input box is cleared after every tap. OnSendBtnClick drops empty text, so an
                // empty box sends nothing.
                OnSendBtnClick(mEkbar.getEtChat().getText().toString());
                mEkbar.getEtChat().setText("");
            }
        });
        // Voice input: the touch listener records with an AudioRecorder, sends the recorded file's
        // path as a voice message in recordEnd, and shows status text on the voice button.
        vicoeTouchListener = new VicoeTouchListener(this);
        vicoeTouchListener.setAudioRecord(new AudioRecorder());
        vicoeTouchListener.setRecordListener(new VicoeTouchListener.RecordListener() {
            @Override
            public void recordEnd(String path) {
                sendmessage(path, MESSAGE_VICOE);
            }
        });
        vicoeTouchListener.setOnVicoeButtonText(new VicoeTouchListener.setOnVicoeButtonText() {
            @Override
            public void setText(String result) {
                mEkbar.getBtnVoice().setText(result);
            }
        });
        mEkbar.getBtnVoice().setOnTouchListener(vicoeTouchListener);
    }

    private void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            sendmessage(msg, MESSAGE_TEXT);
        }
    }

    private void OnSendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A big emoticon is sent as a text message whose content is "[img]" followed by the
            // icon URI. Nothing is uploaded for it.
            OnSendBtnClick("[img]" + path);
            KLog.d("[img]");
        }
    }

    /**
     * 滚动至底部
     */
    private void scrollToBottom() {
        // Posting the scroll delays it until the RecyclerView handles queued work, so items just
        // added count toward the last index, getItemCount() - 1.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(chatingRoomListAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * 表情监听
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes input through KeyBoardUtil, and a null item is ignored. A
            // big-image action sends the emoticon at once. Anything else inserts emoji or emoticon
            // text at the cursor, and empty content is skipped.
            if (isDelBtn) {
                KeyBoardUtil.delClick(mEkbar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == KeyBoardUtil.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, so the text lands at the cursor rather than
                    // at the end of the input.
                    int index = mEkbar.getEtChat().getSelectionStart();
                    Editable editable = mEkbar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void OnFuncPop(int height) {
        // Opening a panel shrinks the list, so it is scrolled to keep the latest message in view.
        scrollToBottom();

    }

    @Override
    public void OnFuncClose() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the emoticon keyboard bar when the screen is paused.
        mEkbar.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. Only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Request 101 copies the returned content Uri into the app's image folder. An
                    // empty returned path means the copy failed, and the user is asked to pick
                    // again.
                    String imagepath = SystemUtil.fileCopy(this, data.getData(), FileUtils.getImgPath());
                    if (imagepath.equals("")) {
                        HiToast.showErroe("请重新选择图片");
                    } else {
                        sendmessage(imagepath, MESSAGE_IMAGE);
                    }
                    break;
                case 102:

                    // Request 102 prefers the path held by the apps panel and falls back to
                    // cameraPath, which was restored after a recreation.
                    sendmessage(chatAppsGridView.getFilepath() != null ? chatAppsGridView.getFilepath() : cameraPath, MESSAGE_IMAGE);
                    break;
                default:
                    break;
            }
        }
    }

    public void notifychatlistChanged(String user_id) {
        // Reacts only when the id is the open peer's. It fetches page 1 with size 1, which is the
        // newest message, and savedb appends it at the bottom.
        if (user_id.equals(MESSAGE_ID)) {
            findmessage(MESSAGE_ID, 1, 1);
        }
    }

    public void findmessage(String id, final int PAGE_NUMBER, int PAGE_SIZE) {
        //群聊通讯
        if (IS_GROUP) {
            RetrofitUtils.getInstance().getNodeService().findGmessage(id, PAGE_NUMBER, PAGE_SIZE)
                    .enqueue(new CallBack<List<SMessage>>() {
                        @Override
                        protected void onSuccess(List<SMessage> messages) {
                            for (SMessage message : messages) {
                                // In a group, a message is the user's own when its sender's ref id
                                // equals MY_ID.
                                if (MY_ID.equals(String.valueOf(message.getFrom().getRefId()))) {
                                    message.setItemType(1001);
                                } else {
                                    message.setItemType(1002);
                                }
                            }
                            // PAGE_NUMBER here is the parameter, not the field, so each reply is
                            // placed according to the page it was requested for.
                            savedb(messages, PAGE_NUMBER);
                        }
                    });
        } else {
            new findSMessage();
            RetrofitUtils.getInstance().getNodeService().findSMessage(id, PAGE_NUMBER, PAGE_SIZE)
                    .enqueue(new CallBack<List<SMessage>>() {
                        @Override
                        protected void onSuccess(List<SMessage> messages) {
                            for (SMessage message : messages) {
                                KLog.d("message.getToUserId()==" + message.getToUserId());
                                KLog.d("message.getFromUserId()==" + message.getFromUserId());
                                // In a private chat, a message is the user's own when it was
                                // addressed to the peer. Integer.parseInt throws
                                // NumberFormatException if MESSAGE_ID is not numeric.
                                if (Integer.parseInt(MESSAGE_ID) == message.getToUserId())
                                 {
                                    message.setItemType(1001);
                                } else {
                                    message.setItemType(1002);
                                }
                            }
                            savedb(messages, PAGE_NUMBER);
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Runs 500 ms after the pull. The spinner is stopped as soon as the request is queued, not
        // when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float listpage = chatingRoomListAdapter.getItemCount() / 10;
                if (listpage > (int) listpage) {
                    PAGE_NUMBER = (int) listpage + 1;
                } else {
                    PAGE_NUMBER++;
                }
                // A page above 1 goes through savedb's older-page branch, which inserts it at the
                // top of the list.
                findmessage(MESSAGE_ID, PAGE_NUMBER, PAGE_SIZE);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 500);
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        // The activity's own long-click callback does nothing. Long presses are handled by the
        // listener set on the adapter in initView.
        return false;
    }

    public void HistorySessionClearZero(String id) {
        String s_type;
        // The server's session type code: "G" for a group, "U" for a user.
        if (IS_GROUP) {
            s_type = "G";
        } else {
            s_type = "U";
        }
        RetrofitUtils.getInstance().getNodeService().HistorySessionClearZero(id, s_type)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isRun = true;
        // A room resumed from behind another one takes the handle back.
        chatroomInstance = this;
        // The unread count is cleared on the server only when the room was opened from the session
        // history.
        if (historySession != null) {
            HistorySessionClearZero(historySession.getId());
        }
        JPushReceiver.cancelAllNotifications();//清除通知栏

    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }


    public void sendmessage(String content, int type) {
        PrivateSmessage privateSmessage = new PrivateSmessage();
        if (IS_GROUP) {
            // Group messages are addressed with "to" and private ones with "toUserId".
            privateSmessage.setTo(MESSAGE_ID);
        } else {
            privateSmessage.setToUserId(MESSAGE_ID);
        }
        privateSmessage.setType(type);
        switch (type) {
            case MESSAGE_TEXT:
                // Text is posted straight away.
                privateSmessage.setContent(content);
                postmessage(privateSmessage);
                break;
            case MESSAGE_IMAGE:
                // Image content is "1" while the file is uploaded. postfile later sets the file id
                // and server path on this same object and then posts it.
                privateSmessage.setContent("1");
                postfile(privateSmessage, content, MESSAGE_IMAGE);
                String fileUri = "file://" + content;
                String[] filepath = {fileUri, fileUri, fileUri, fileUri};
                content = "file://" + content;
                privateSmessage.setFilePath(Arrays.asList(filepath));
                break;
            case MESSAGE_VICOE:
                privateSmessage.setContent("1");
                postfile(privateSmessage, content, MESSAGE_VICOE);
                break;
        }
        KLog.d("send message content" + content);
        // Every sent message is added locally as the user's own (1001) at once, whatever the
        // server later replies.
        notifyDataSetChanged(content, type, 1001);
    }

    public void postmessage(PrivateSmessage privateSmessage) {
        // Server replies are not used. The local copy is already shown.
        if (IS_GROUP) {
            RetrofitUtils.getInstance().getNodeService().SendGmessage(privateSmessage)
                    .enqueue(new CallBack<PrivateSmessageResult>() {
                        @Override
                        protected void onSuccess(PrivateSmessageResult privateSmessageResult) {

                        }
                    });
        } else {
            RetrofitUtils.getInstance().getNodeService().SendSmessage(privateSmessage)
                    .enqueue(new CallBack<PrivateSmessageResult>() {
                        @Override
                        protected void onSuccess(PrivateSmessageResult privateSmessageResult) {

                        }
                    });
        }
    }

    public void notifyDataSetChanged(String content, int type, int whois) {
        // Builds a local message stamped with the current time in milliseconds.
        SMessage sMessage = new SMessage();
        sMessage.setItemType(whois);
        sMessage.setType(type);
        sMessage.setCreateDate(System.currentTimeMillis());
        // Type 1002 records only the peer's id. Type 1001 fills the sender's id, name and photo
        // from preferences, so MY_ID must parse as an integer.
        if (whois == 1002) {
            sMessage.setToUserId(Integer.parseInt(MESSAGE_ID));
        } else if (whois == 1001) {
            sMessage.setFromUserId(Integer.parseInt(MY_ID));
            sMessage.setFromUserName(MY_NAME);
            sMessage.setFromUserPhoto(MY_IMAGE);
        }
        switch (type) {
            case MESSAGE_TEXT:
                sMessage.setContent(content);
                savedb(sMessage);
                break;
            case MESSAGE_IMAGE:
            case MESSAGE_VICOE:
                // Image and voice keep their single path as a one-entry file list, which is how
                // loaded messages hold files.
                List<String> filelist = new ArrayList<String>();
                filelist.add(content);
                sMessage.setFilePath(filelist);
                savedb(sMessage);
                break;
            default:
                savedb(sMessage);
                break;
        }

    }

    public void savedb(SMessage sMessage) {
        // Appends one message at the bottom, redraws and scrolls to it.
        sMessagelist.add(sMessage);
        chatingRoomListAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void savedb(List<SMessage> messages, int PAGE_NUMBER) {
        // Page 1 is appended at the bottom through the adapter and scrolled into view.
        if (PAGE_NUMBER == 1) {
            chatingRoomListAdapter.addData(messages);
            chatingRoomListAdapter.notifyDataSetChanged();
            scrollToBottom();
        } else {
            // Reversing first and then inserting each item at index 0 keeps the server order. For
            // example, [a,b,c] becomes [c,b,a], and inserting c, then b, then a at the front gives
            // [a,b,c,old...].
            Collections.reverse(messages);
            for (SMessage bean : messages) {
                sMessagelist.add(0, bean);
            }
            Contains(sMessagelist);
        }
    }

    /**
     * Keeps the first copy of each message in list order, using SMessage.equals to spot
     * duplicates, then refills sMessagelist in place and redraws. Example: [x,y,x] becomes [x,y].
     */
    private void Contains(List<SMessage> list) {
        List<SMessage> newlist = new ArrayList<>();
        for (int z = 0; z < list.size(); z++) {
            if (!newlist.contains(list.get(z))) {
                newlist.add(list.get(z));
            }
        }
        sMessagelist.clear();
        sMessagelist.addAll(newlist);
        chatingRoomListAdapter.notifyDataSetChanged();
    }

    public void postfile(final PrivateSmessage privateSmessage, String path, final int messagetype) {
        // The file is compressed first, and the compressed file reaches workFile through the
        // callback set below.
        compressionUtil.Compressiononfile(ChatRoomActivity.this, new File(path));
        compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
            @Override
            public void workFile(File file) {
                // The compressed file is sent as multipart form field "file" under its own name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                RetrofitUtils.getInstance().getDangJianService().uploadpic(body)
                        .enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                // error responses carry no body
                                if (response.body() == null) {
                                    HiToast.showErroe("发送失败");
                                    return;
                                }
                                Gson gson = new Gson();
                                for (int i = 0; i < response.body().size(); i++) {
                                    // The first element of the JSON reply is parsed into Upload.
                                    // Its id becomes the file id, and its image path (for images)
                                    // or file path (for voice) replaces the local path before the
                                    // message is posted.
                                    Upload bean = gson.fromJson(response.body().get(0), Upload.class);
                                    privateSmessage.setFileId(bean.getId());
                                    List<String> filelist = new ArrayList<String>();
                                    if (messagetype == MESSAGE_IMAGE) {
                                        filelist.add(bean.getImagePath());
                                    } else {
                                        filelist.add(bean.getFilePath());
                                    }
                                    privateSmessage.setFilePath(filelist);
                                    postmessage(privateSmessage);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                // A network failure only shows a toast. The local copy already
                                // added to the list stays.
                                HiToast.showErroe("发送失败");
                            }
                        });

            }
        });


    }

    public void setChatName(String mightyGroupID, final View v) {
        // The new name is read again from chatname when the request is built. The title changes
        // only in onSuccess.
        RetrofitUtils.getInstance().getNodeService().RenameGroup(mightyGroupID, chatname.getText().toString().trim())
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        TVTitleView.setText(chatname.getText().toString().trim());
                        HiToast.showSuccess("更改成功");
                    }
                });
    }

}

/*
 * Bundles many unrelated helper roles into one class: a constructor picks a role by setting kind
 * and filling the primary and secondary slots, and most methods cast those slots to the types
 * their role needs, so a method only works on an instance built by the matching constructor. Roles
 * include wrapping an action-mode callback, rounding progress-bar drawables, turning emoji
 * handling on or off for an EditText, composing a view-to-window matrix, round-robin selection of
 * worker loops, queuing layout nodes, building and dispatching pointer hit paths, and applying a
 * batch of edit commands to a text buffer. Several roles keep mutable state in the slots between
 * calls, such as a scratch matrix, a counter, a lazily built spannable and the last editing value.
 */
package ui.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.nio.channels.spi.AbstractSelector;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ViewDelegate implements ActionModeCallback, MatrixCalculator, EmojiSpanProcessor, FlowSource {

    /**
     * Role selector fixed at construction; constructors switch on it to decide what to allocate,
     * and loadAttributes and next switch on it to decide how to read the slots.
     */
    public final int kind;
    /**
     * Role-dependent payload whose runtime type is set by the constructor; methods cast it without
     * checks, so using a method from another role fails with ClassCastException.
     */
    public Object primary;
    /**
     * Second role-dependent slot; roundDrawable also fills it lazily with the first bitmap it
     * meets when it is still null.
     */
    public Object secondary;

    /**
     * Index order matters: loadAttributes reads index 0 as the indeterminate drawable and index 1
     * as the progress drawable.
     */
    public static final int[] progressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};


    /**
     * Keeps the app-compat delegate in secondary so that onCreateActionMode and
     * onDestroyActionMode can refresh its sub-decor and tear down its popup and fade around the
     * calls they forward to the wrapped callback.
     */
    public ViewDelegate(AppCompatDelegateBase appCompatDelegateImpl, WrappedActionModeCallback callback) {
        kind = 1;
        secondary = appCompatDelegateImpl;
        primary = callback;
    }

    /**
     * Both arrays are scratch space for computeTransform: temp is overwritten at every level of
     * the view tree and the two-int array receives getLocationInWindow output, so one instance
     * cannot serve two computations at the same time.
     */
    public ViewDelegate(float[] temp) {
        kind = 4;
        primary = temp;
        secondary = new int[2];
    }

    /**
     * The helper holder is given this instance, while secondary holds the scroll state that
     * getOffset, setOffset and getAnchor read and write.
     */
    public ViewDelegate(ScrollStateHolder scrollState) {
        kind = 6;
        secondary = scrollState;
        primary = new HelperHolder(8, this);
    }
    public ViewDelegate(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves secondary null, which is the state roundDrawable checks before it records a bitmap
     * there.
     */
    public ViewDelegate(int kind, Object primary) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * Both payload slots start null; the boolean is not stored.
     */
    public ViewDelegate(int kind, boolean pos) {
        this.kind = kind;

    }

    /**
     * Reads name from the private "config" preferences; getString already returns value when the
     * key is absent, and the null check also falls back to value when the stored result is null.
     * The result is wrapped in a state holder that getStringValue reads, while primary keeps the
     * key for getName.
     */
    public ViewDelegate(String name, String value) {
        kind = 8;
        primary = name;
        Context context = AppGlobals.context;
        String r = context
                .getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString(name, value);
        secondary = StateFactory.create(r == null ? value : r);
    }

    /**
     * Kind 11 pairs the loops with an int counter and any other kind with a long counter; both
     * start at zero, and next() reads the counter as a long only when kind is 10.
     */
    public ViewDelegate(WorkerLoop[] loops, int kind) {
        this.kind = kind;
        switch (kind){
            case 11:
                primary = new AtomicInteger();
                secondary = loops;
                return;
            default:
                primary = new AtomicLong();
                this.secondary = loops;
                return;
        }
    }

    /**
     * Kind 13 builds the two node sets used by enqueue and hasPending, kind 24 an empty vector
     * with room for 16 nodes, kind 29 a store with its cursor; every other kind gets a concurrent
     * map plus a counter that starts at 1.
     */
    public ViewDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                primary = new DepthSortedNodeSet(0);
                secondary = new DepthSortedNodeSet(0);
                return;
            case 24:
                primary = new ArrayVector(new androidx.compose.ui.node.a[16]);
                return;
            case 29:
                primary = new IndexedStore(18);
                secondary = new StoreCursor();
                return;
            default: {
                primary = new ConcurrentHashMap<>();
                secondary = new AtomicInteger(1);
                return;
            }
        }
    }

    public ViewDelegate(EditText editable, int kind) {
        this.kind = kind;
        switch (kind){
            case 15: {
                this.primary = editable;
                secondary = new EmojiTextWatcher(editable);
                editable.addTextChangedListener((EmojiTextWatcher) secondary);
                // Double-checked locking: the unsynchronized test skips the lock once the shared
                // factory exists, and the second test inside the lock stops two threads that both
                // saw null from each building one.
                if (EmojiEditableFactory.instance == null) {
                    synchronized (EmojiEditableFactory.LOCK) {
                        if (EmojiEditableFactory.instance == null) {
                            EmojiEditableFactory newInstance = new EmojiEditableFactory();
                            try {
                                // Passing false loads the class without running its static
                                // initializer; any failure is swallowed so the factory is still
                                // published, only without watcherClass being set.
                                EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                            } catch (Throwable th) {
                            }
                            EmojiEditableFactory.instance = newInstance;
                        }
                    }
                }
                // Every kind-15 EditText shares the one factory built above.
                editable.setEditableFactory(EmojiEditableFactory.instance);
                return;
            }

            default: {
                this.primary = editable;
                secondary = new HelperHolder(editable);
                return;
            }
        }
    }

    /**
     * The same selector object fills both slots.
     */
    public ViewDelegate(AbstractSelector primary) {
        kind = 23;
        this.primary = primary;
        secondary = primary;
    }

    /**
     * The state holder starts out holding null.
     */
    public ViewDelegate(androidx.compose.ui.node.a node) {
        kind = 21;
        primary = node;
        secondary = StateFactory.create(null);
    }

    public ViewDelegate(RootCoordinates coordinates) {
        this.kind = 19;
        primary = coordinates;
        secondary = new HitPathParent(1);
    }

    public ViewDelegate(HelperHolder holder) {
        kind = 12;
        primary = holder;
        secondary = androidx.compose.foundation.gestures.a.d;
    }

    /**
     * The sub-decor is refreshed before the wrapped callback builds the menu, and the wrapped
     * callback's answer decides whether the mode starts.
     */
    @Override
    public boolean onCreateActionMode(SupportActionMode actionMode, Menu menu) {
        ViewRefresher.refresh(((AppCompatDelegateBase) secondary).subDecor);
        return ((ActionModeCallback) primary).onCreateActionMode(actionMode, menu);
    }

    /**
     * Forwards unchanged; only create and destroy add work of their own.
     */
    @Override
    public boolean onPrepareActionMode(SupportActionMode actionMode, ActionMenu menu) {
        return ((ActionModeCallback) primary).onPrepareActionMode(actionMode, menu);
    }

    @Override
    public boolean onActionItemClicked(SupportActionMode actionMode, MenuItem menuItem) {
        return ((ActionModeCallback) primary).onActionItemClicked(actionMode, menuItem);
    }

    /**
     * Runs the wrapped callback first, then drops any pending popup show, fades the mode view out,
     * clears actionMode, refreshes the sub-decor and finally calls onActionModeFinished, so that
     * last call already sees no active mode.
     */
    @Override
    public void onDestroyActionMode(SupportActionMode actionMode) {
        ((ActionModeCallback) primary).onDestroyActionMode(actionMode);
        AppCompatDelegateBase appCompatDelegateImpl = (AppCompatDelegateBase) secondary;
        if (appCompatDelegateImpl.actionModePopup != null) {
            // Removes the queued runnable that would show the popup, so it cannot appear after the
            // mode has ended.
            appCompatDelegateImpl.window.getDecorView().removeCallbacks(appCompatDelegateImpl.showActionModePopup);
        }
        if (appCompatDelegateImpl.actionModeView != null) {
            // A fade still running is cancelled first so two animators do not drive the same
            // view's alpha at once.
            PropertyAnimation viewPropertyAnimatorCompat = appCompatDelegateImpl.fadeAnimation;
            if (viewPropertyAnimatorCompat != null) {
                viewPropertyAnimatorCompat.cancel();
            }
            PropertyAnimation viewPropertyAnimatorCompat2 = ViewCompatSupport.animate(appCompatDelegateImpl.actionModeView);
            viewPropertyAnimatorCompat2.alpha(0.0f);
            // Stored as the current fade so that a later call can cancel it in the same way as
            // above.
            appCompatDelegateImpl.fadeAnimation = viewPropertyAnimatorCompat2;
            viewPropertyAnimatorCompat2.setListener(new AnimationEndListener(2, this));
        }
        appCompatDelegateImpl.actionMode = null;
        ViewRefresher.refresh(appCompatDelegateImpl.subDecor);
        appCompatDelegateImpl.onActionModeFinished();
    }

    /**
     * Kind 0 treats primary as a ProgressBar and rounds its drawables. Any other kind treats it as
     * an EditText and reads its emojiEnabled attribute, true when absent, to turn emoji handling on
     * or off.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        switch (kind) {
            case 0: {
                ProgressBar p = (ProgressBar) primary;
                final StyledAttributes r = StyledAttributes.obtain(p.getContext(), attrs, progressAttrs, defStyleAttr, 0);
                Drawable indeterminateDrawable = r.getDrawable(0);
                if (indeterminateDrawable != null) {
                    // Only animation lists are rebuilt frame by frame; any other indeterminate
                    // drawable is set as read.
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable background = (AnimationDrawable) indeterminateDrawable;
                        int frameCount = background.getNumberOfFrames();
                        AnimationDrawable tiled = new AnimationDrawable();
                        tiled.setOneShot(background.isOneShot());
                        for (int i = 0; i < frameCount; i++) {
                            // Frames are rounded with clipping on, so a bitmap frame becomes a
                            // ClipDrawable that draws according to its level.
                            Drawable frame = roundDrawable(background.getFrame(i), true);
                            // Level 10000 is the maximum drawable level, so a clipped frame draws
                            // its full width instead of the nothing a level of 0 would give.
                            frame.setLevel(10000);
                            tiled.addFrame(frame, background.getDuration(i));
                        }
                        tiled.setLevel(10000);
                        indeterminateDrawable = tiled;
                    }
                    p.setIndeterminateDrawable(indeterminateDrawable);
                }
                Drawable progressDrawable = r.getDrawable(1);
                if (progressDrawable != null) {
                    // The top level is passed false; a layer list then decides clipping per layer
                    // from its ids.
                    progressDrawable = roundDrawable(progressDrawable, false);
                    p.setProgressDrawable(progressDrawable);
                }
                // Recycled only after both drawables are read, because the attribute values are
                // not usable after recycle.
                r.recycle();
                break;
            }

            default: {
                TypedArray attributes = ((EditText) primary).getContext().obtainStyledAttributes(attrs, R.styleable.TextView, defStyleAttr, 0);
                boolean enabled;
                try {
                    // A missing attribute counts as enabled, so emoji handling is on unless the
                    // layout turns it off.
                    enabled = attributes.hasValue(R.styleable.TextView_emojiEnabled) ? attributes.getBoolean(R.styleable.TextView_emojiEnabled, true) : true;
                } finally {
                    attributes.recycle();
                }
                setActive(enabled);
                break;
            }
        }

    }

    /**
     * Rebuilds a drawable so bitmap tiles get rounded corners: layer lists are copied layer by
     * layer with each layer rounded recursively, bitmaps become a rounded shape painted with the
     * bitmap, and every other drawable, wrapped ones included, is returned unchanged.
     */
    public Drawable roundDrawable(Drawable drawable, boolean isKludgeNeeded) {
        if (drawable instanceof WrappedDrawableBase) {
            ((WrappedDrawableImpl) drawable).getClass();

        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[count];
            for (int i2 = 0; i2 < count; i2++) {
                int i3 = layers.getId(i2);
                // Only progress and secondaryProgress layers are clipped, so they can grow with
                // the level while the background stays whole; for background, secondaryProgress
                // and progress layers the flags are false, true and true.
                drawableArr[i2] = roundDrawable(layers.getDrawable(i2), i3 == android.R.id.progress || i3 == android.R.id.secondaryProgress);
            }
            // A LayerDrawable built from a plain array has default layer settings, so the loop
            // below copies id, gravity, size and insets from the source for each index.
            LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
            int i4 = 0;
            while (i4 < count) {
                layerDrawable.setId(i4, layers.getId(i4));
                layerDrawable.setLayerGravity(i4, layers.getLayerGravity(i4));
                layerDrawable.setLayerWidth(i4, layers.getLayerWidth(i4));
                layerDrawable.setLayerHeight(i4, layers.getLayerHeight(i4));
                layerDrawable.setLayerInsetLeft(i4, layers.getLayerInsetLeft(i4));
                layerDrawable.setLayerInsetRight(i4, layers.getLayerInsetRight(i4));
                layerDrawable.setLayerInsetTop(i4, layers.getLayerInsetTop(i4));
                layerDrawable.setLayerInsetBottom(i4, layers.getLayerInsetBottom(i4));
                layerDrawable.setLayerInsetStart(i4, layers.getLayerInsetStart(i4));
                layerDrawable.setLayerInsetEnd(i4, layers.getLayerInsetEnd(i4));
                i4++;
            }
            return layerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();

            // remembers the first tile bitmap seen
            if (secondary == null) {
                secondary = bitmap;
            }
            // Eight radii give an x and a y radius of 5 for each of the four corners, and both
            // inner-shape arguments are null so the shape is filled solid.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
            // REPEAT tiles the bitmap along the width, while CLAMP repeats its edge pixels past
            // its height instead of tiling.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over the source bitmap's color filter so any tint it had is kept.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A ClipDrawable with LEFT gravity and horizontal clipping shows a strip from the left
            // whose width follows its level.
            return (isKludgeNeeded ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable);
        }
        return drawable;
    }

    /**
     * Recurses up to the top of the view tree first and then, on the way back down, pre-multiplies
     * each level into matrix in this order: minus the scroll, plus the offset, then the view's own
     * matrix when it is not identity. The top view uses its window location in place of left and
     * top. Translations add up, so a top view at window (0, 50) scrolled by (0, 30) with a child
     * at left 10 and top 20 gives a net offset of (10, 40).
     */
    public void computeTransform(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            computeTransform((View) parent, matrix);
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            // The scratch matrix in primary is reset before every reuse because it still holds the
            // previous step's values.
            FloatMatrices.resetToIdentity((float[]) primary);
            float[] fArr = (float[]) primary;
            FloatMatrices.translate(fArr, -scrollX, -scrollY);
            MatrixMath.preMultiply(matrix, fArr);
            int left = view.getLeft();
            int top = view.getTop();
            FloatMatrices.resetToIdentity((float[]) primary);
            FloatMatrices.translate((float[]) primary, left, top);
        } else {
            int[] iArr = (int[]) secondary;
            view.getLocationInWindow(iArr);
            int scrollX2 = view.getScrollX();
            int scrollY2 = view.getScrollY();
            FloatMatrices.resetToIdentity((float[]) primary);
            float[] fArr2 = (float[]) primary;
            FloatMatrices.translate(fArr2, -scrollX2, -scrollY2);
            MatrixMath.preMultiply(matrix, fArr2);
            int i = iArr[0];
            int i2 = iArr[1];
            FloatMatrices.resetToIdentity((float[]) primary);
            FloatMatrices.translate((float[]) primary, i, i2);
        }
        // Applies whichever offset translation the branch above left in the scratch matrix.
        MatrixMath.preMultiply(matrix, (float[]) primary);
        Matrix matrix2 = view.getMatrix();
        // The identity check skips the conversion and the multiply for views that have no
        // rotation, scale or translation.
        if (!matrix2.isIdentity()) {
            MatrixConverter.fromAndroidMatrix(matrix2, (float[]) primary);
            MatrixMath.preMultiply(matrix, (float[]) primary);
        }
    }

    @Override
    public void mapPoints(View view, float[] array) {
        // Starting from identity makes the result exactly the view-to-window transform instead of
        // one layered on top of what the array held before.
        FloatMatrices.resetToIdentity(array);
        computeTransform(view, array);
    }

    @Override
    public boolean applySpan(CharSequence text, int start, int end, EmojiMetadata metadata) {
        // When bit 4 of the metadata flags is set, it returns true without adding a span.
        if ((metadata.flags & 4) > 0) {
            return true;
        }
        if (primary == null) {
            // The wrapper is built once, on the first span; text that is already Spannable is
            // wrapped directly and anything else is copied into a SpannableString first.
            primary = new SpannableWrapper(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((SpanFactory) secondary).getClass();
        ((SpannableWrapper) primary).setSpan(new EmojiSpanImpl(metadata), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public Object getSpannable() {
        // Null until applySpan has built the wrapper, unless the constructor already filled
        // primary.
        return (SpannableWrapper) primary;
    }

    // Walks the node tree and notifies position-aware nodes (kind bit 0x100) of settled nodes.
    public static void propagateFlags(androidx.compose.ui.node.a node) {
        LayoutNodeStateHolder state = node.E;
        // The chain is only visited when the state holder reports layout state 5 with neither
        // layout nor measure pending and two further checks on the node pass; either way, its
        // children are still visited below.
        if (state.layoutState == 5 && !state.layoutPending && !state.measurePending && !node.K && node.B()) {
            ChainNode head = node.D.e;
            // The aggregate mask tells whether any node from the head onward has the 0x100 bit, so
            // the whole chain is skipped when none does.
            if ((head.aggregateChildKindSet & 0x100) != 0) {
                for (ChainNode current = head; current != null; current = current.child) {
                    if ((current.kindSet & 0x100) != 0) {
                        ChainNode candidate = current;
                        ArrayVector pending = null;
                        // Walks the delegate tree with an explicit stack: a single matching
                        // delegate is followed in place, and when there are several they all go
                        // into pending, which is drained by popOrNull until nothing is left.
                        while (candidate != null) {
                            if (candidate instanceof PositionAwareNode) {
                                PositionAwareNode aware = (PositionAwareNode) candidate;
                                aware.onPositioned(CoreUtils.requireCoordinator(aware, 256));
                            } else if ((candidate.kindSet & 0x100) != 0 && candidate instanceof DelegatingChainNode) {
                                ChainNode delegate = ((DelegatingChainNode) candidate).delegate;
                                int matches = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x100) != 0) {
                                        if (++matches == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new ArrayVector(new ChainNode[16]);
                                            }
                                            // When a second match turns up, the first match held
                                            // in candidate is moved into pending too, so no match
                                            // is lost.
                                            if (candidate != null) {
                                                pending.add(candidate);
                                                candidate = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                // Exactly one match means candidate already points at it, so the
                                // loop continues there without touching the stack.
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            candidate = CoreUtils.popOrNull(pending);
                        }
                    }
                    // Stops early once no later node in the chain carries the bit.
                    if ((current.aggregateChildKindSet & 0x100) == 0) {
                        break;
                    }
                }
            }
        }
        // J is cleared on every node visited, whether or not its chain was walked.
        node.J = false;
        ArrayVector children = node.s();
        int size = children.size;
        if (size > 0) {
            Object[] content = children.content;
            int i = 0;
            do {
                // Depth-first recursion over the children; the do-while is only entered when size
                // is positive.
                propagateFlags((androidx.compose.ui.node.a) content[i]);
            } while (++i < size);
        }
    }

    public AutofillId getAutofillId(long virtualId) {
        // Below API 29 no id is built and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession session = (ContentCaptureSession) primary;
            AutofillIdHolder holder = AutofillIdLookup.getAutofillId((View) secondary);
            // Throws NullPointerException when the view has no autofill id holder, instead of
            // passing null on.
            Objects.requireNonNull(holder);
            return ContentCaptureHelper.newAutofillId(session, (AutofillId) holder.value, virtualId);
        }
        return null;
    }

    // Round-robin pick: modulo for kind 10, bit mask (power-of-two length) otherwise.
    public WorkerLoop next() {
        switch (kind) {
            case 10: {
                long andIncrement = ((AtomicLong) primary).getAndIncrement();
                WorkerLoop[] loops = (WorkerLoop[]) secondary;
                // Math.abs guards against a negative counter after the long wraps, because % keeps
                // the sign of the dividend; with 3 loops a counter of 7 picks index 1.
                return loops[(int) Math.abs(andIncrement % loops.length)];
            }
            default: {
                int andIncrement = ((AtomicInteger) primary).getAndIncrement();
                WorkerLoop[] loops = (WorkerLoop[]) secondary;
                // The mask only covers every index when the length is a power of two; with 4 loops
                // a counter of 6 picks 6 & 3 = 2, and negative values after int overflow still
                // land in range.
                return loops[andIncrement & loops.length - 1];
            }
        }
    }

    public EmojiInputConnection createInputConnection(InputConnection connection, EditorInfo info) {
        HelperHolder holder = (HelperHolder) secondary;
        // A null connection stays null and is returned as null.
        if (connection == null) {
            holder.getClass();
        } else {
            ViewDelegate helper = (ViewDelegate) holder.delegate;
            helper.getClass();
            // A connection that is already an EmojiInputConnection passes through, so it is never
            // wrapped twice.
            if (!(connection instanceof EmojiInputConnection)) {
                connection = new EmojiInputConnection((EditText) helper.primary, connection, info);
            }
        }
        return (EmojiInputConnection) connection;
    }

    /**
     * Code 0 posts the value to the callback and any other code posts a failure carrying that
     * code; both run on the handler's thread, not the caller's.
     */
    public void deliverResult(FontRequestResult result) {
        int code = result.code;
        Handler handler = (Handler) secondary;
        FontResultCallback callback = (FontResultCallback) primary;
        if (code == 0) {
            handler.post(new ResultRunnable(9, callback, result.value, false));
        } else {
            handler.post(new FailureRunnable(callback, code));
        }
    }

    public Object animateFloat(AnimSpec spec, float target, SuspendContinuation continuation) {
        AnimateBlock block = new AnimateBlock(target, this, spec, null);
        // The animation block runs through withGuard using the guard held in secondary, and
        // whatever withGuard returns is passed back to the caller.
        return CoroutineHelpers.withGuard((MutexGuard) secondary, block, continuation);
    }

    public Object dispatchCall(ActionScope scope, Object value) {
        return ((ScopedAction) primary).invoke(scope, value);
    }

    /**
     * Does nothing when the state already matches. Otherwise it first removes any registered init
     * callback under the registry's write lock, then stores the flag; turning emoji handling on
     * also reapplies emojis to the text at the registry's current load state, while turning it off
     * only clears the flag.
     */
    public void setActive(boolean isIn) {
        EmojiTextWatcher state = (EmojiTextWatcher) ((ViewDelegate) ((HelperHolder) secondary).delegate).secondary;
        if (state.enabled != isIn) {
            if (state.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                InitCallback callback = state.initCallback;
                CoreUtils.checkNotNull(callback, "initCallback cannot be null");
                registry.lock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(callback);
                } finally {
                    registry.lock.writeLock().unlock();
                }
            }
            state.enabled = isIn;
            if (isIn) {
                int loadState = EmojiRegistry.get().getLoadState();
                EmojiTextWatcher.applyEmojis(state.editText, loadState);
            }
        }
    }

    public void setOffset(long offset) {
        ((ScrollStateHolder) secondary).info.offset = offset;
    }

    /**
     * Lookahead requests always go into the primary set; any other request is dropped when the
     * node already waits in that set, and otherwise goes into the secondary set.
     */
    public void enqueue(androidx.compose.ui.node.a node, boolean affectsLookahead) {
        DepthSortedNodeSet lookahead = (DepthSortedNodeSet) primary;
        if (affectsLookahead) {
            lookahead.add(node);
        } else if (!lookahead.contains(node)) {
            ((DepthSortedNodeSet) secondary).add(node);
        }
    }

    /**
     * Adds the list as a chain in which each entry becomes the child of the one before it. While
     * merging, an existing child with the same modifier node is reused, marked matched and given
     * the pointer id; after the first miss, every remaining entry gets a new node. With an
     * existing A to B path, [A, B, C] reuses A and B and adds C under B.
     */
    public void addHitPath(long pointerId, List nodes) {
        HitPathParent parent = (HitPathParent) secondary;
        int size = nodes.size();
        boolean merging = true;
        for (int index = 0; index < size; index++) {
            ChainNode node = (ChainNode) nodes.get(index);
            if (merging) {
                ArrayVector children = parent.children;
                int count = children.size;
                HitPathNode existing = null;
                if (count > 0) {
                    Object[] content = children.content;
                    int i = 0;
                    do {
                        HitPathNode candidate = (HitPathNode) content[i];
                        if (CoreUtils.areEqual(candidate.modifierNode, node)) {
                            existing = candidate;
                            break;
                        }
                    } while (++i < count);
                }
                if (existing != null) {
                    existing.matched = true;
                    existing.pointerIds.add(pointerId);
                    parent = existing;
                    continue;
                }
                merging = false;
            }
            HitPathNode child = new HitPathNode(node);
            child.pointerIds.add(pointerId);
            parent.children.add(child);
            parent = child;
        }
    }

    public boolean dispatchChanges(ViewDelegate event, boolean isInBounds) {
        HitPathParent root = (HitPathParent) secondary;
        RootCoordinates coordinates = (RootCoordinates) primary;
        // When prepare returns false, neither pass runs and nothing is reported as dispatched.
        if (!root.prepare((PointerChangeMap) event.primary, coordinates, event, isInBounds)) {
            return false;
        }
        ArrayVector children = root.children;
        int size = children.size;
        boolean mainDispatched = false;
        if (size > 0) {
            Object[] content = children.content;
            int index = 0;
            do {
                // The dispatch call sits to the left of || so that every child is dispatched even
                // after an earlier one has returned true.
                mainDispatched = ((HitPathNode) content[index]).dispatchMain(event, isInBounds) || mainDispatched;
            } while (++index < size);
        }
        // The size is read again after the main pass instead of reusing size.
        int finalSize = children.size;
        boolean finalDispatched = false;
        if (finalSize > 0) {
            Object[] content = children.content;
            int index = 0;
            do {
                finalDispatched = ((HitPathNode) content[index]).dispatchFinal(event) || finalDispatched;
            } while (++index < finalSize);
        }
        // finish runs only after both passes, and only when prepare succeeded.
        root.finish(event);
        return finalDispatched || mainDispatched;
    }

    public AnchorInfo getAnchor() {
        return ((ScrollStateHolder) secondary).info.anchor;
    }

    public String getStringValue() {
        return (String) ((MutableStateHolder) secondary).getValue();
    }

    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            ((ViewDelegate) ((HelperHolder) secondary).delegate).getClass();
            if (listener != null && !(listener instanceof EmojiKeyListener)) {
                listener = new EmojiKeyListener(listener);
            }
        }
        return listener;
    }

    public String getName() {
        return (String) primary;
    }

    public long getOffset() {
        return ((ScrollStateHolder) secondary).info.offset;
    }

    public Throwable getThrowable() {
        return (Throwable) secondary;
    }

    public boolean hasPending() {
        // True when either node set still holds a node.
        return !(((DepthSortedNodeSet) secondary).set.isEmpty() && ((DepthSortedNodeSet) primary).set.isEmpty());
    }

    public boolean isPressed(long pointerId) {
        // secondary is another delegate whose primary holds the list of pointer records.
        List changes = (List) ((ViewDelegate) secondary).primary;
        int size = changes.size();
        PointerRecord found = null;
        for (int i = 0; i < size; i++) {
            PointerRecord record = (PointerRecord) changes.get(i);
            if (PointerIds.same(record.id, pointerId)) {
                found = record;
                break;
            }
        }
        // An id not found in the list counts as not pressed.
        return found != null ? found.pressed : false;
    }

    @Override
    public Object collect(FlowSink sink, SuspendContinuation continuation) {
        ValueRef ref = new ValueRef();
        MappingCollector collector = new MappingCollector(ref, sink, (ScopedAction) secondary, 2);
        Object result = ((FlowSource) primary).collect(collector, continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other result
        // becomes Unit.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public LayoutMeasurePolicy getMeasurePolicy() {
        LayoutMeasurePolicy policy = (LayoutMeasurePolicy) ((MutableStateHolder) secondary).getValue();
        if (policy != null) {
            return policy;
        }
        // Throws when the state holder is empty, instead of returning null.
        throw new IllegalStateException("Intrinsic size is queried but there is no measure policy in place.");
    }

    /**
     * Applies the commands in list order to the buffer, then builds a new value from the buffer's
     * text, selection and composition and stores it in primary, where the next batch reads its
     * selection. When the previous selection was collapsed, the new selection is put in order, so
     * a start of 5 and an end of 2 become (2, 5); otherwise it is kept as is.
     */
    public EditingValue applyEditCommands(List list) {
        EditCommand command = null;
        try {
            int size = list.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                // Holds the command being applied so the error formatter below can point at the
                // one that failed.
                command = (EditCommand) list.get(i);
                command.applyTo((EditBuffer) secondary);
                i++;
            }
        } catch (Exception e) {
            final StringBuilder sb = new StringBuilder();
            final int length = ((EditBuffer) secondary).text.length();
            final String composition = String.valueOf(((EditBuffer) secondary).getComposition());
            final EditBuffer buffer = (EditBuffer) secondary;
            final long bufferSelection = TextRanges.pack(buffer.selectionStart, buffer.selectionEnd);
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + TextRangeValue.format(bufferSelection) + "):");
            sb.append('\n');
            CollectionFormatting.joinTo(list, sb, new CommandFormatter(command, 10, this), 60);
            final String message = sb.toString();
            throw new RuntimeException(message, e);
        }
        final String string = ((EditBuffer) secondary).text.toString();
        final AnnotatedText text = new AnnotatedText(string, null, 6);
        final EditBuffer buffer2 = (EditBuffer) secondary;
        final long packed = TextRanges.pack(buffer2.selectionStart, buffer2.selectionEnd);
        final TextRangeValue range = new TextRangeValue(packed);
        // Checks the previous value's selection, not the buffer's, to decide whether the new range
        // is kept as given.
        final boolean wasCollapsed = TextRangeValue.isCollapsed(((EditingValue) primary).selection);
        TextRangeValue selected = null;
        if (!wasCollapsed) {
            selected = range;
        }
        long selection;
        if (selected != null) {
            selection = selected.packed;
        } else {
            final int min = TextRangeValue.min(packed);
            final int max = TextRangeValue.max(packed);
            selection = TextRanges.pack(min, max);
        }
        final EditBuffer buffer3 = (EditBuffer) secondary;
        final EditingValue value = new EditingValue(text, selection, buffer3.getComposition());
        primary = value;
        return value;

    }
}

/*
 * Subclass that builds and wires the SMS PIN verification fragment around the parent's logic. The
 * builder stores phone number, playGame and offer in the arguments Bundle. init_ reads them back
 * and looks up shared services before the parent's onCreate. Once the view exists, onViewChanged
 * binds the view fields, hooks the FAQ link click and calls init. UI-facing overrides hand the
 * parent's method to the UI thread executor. validateCode and resendCode run the parent's method
 * on the background executor and pass any throwable to the default uncaught handler.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.KyobiEditText;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.caches.Preferences_;
import com.valsaro.tuesdays.services.net.ServiceError;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSmsPinVerification_ extends FragmentSmsPinVerification implements HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap has to wrap init_, because registerOnViewChangedListener registers with
		// whichever notifier is current. Restoring the previous notifier afterward keeps later
		// registrations from landing on this fragment's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// contentView_ is null before onCreateView and after onDestroyView, so any lookup in those
		// windows yields null.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view takes priority; only a null result makes this inflate its own layout,
		// and it passes false so the container is not attached here.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(2130968695, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		contentView_ = null;
		
		
		// Dropping these references stops the fragment from holding on to a destroyed view
		// hierarchy; onViewChanged fills them again when a new view is created.
		buttonEnterResend = null;
		textViewSmsPinFAQSLink = null;
		tvPhoneNumber = null;
		editTextEnterYourCode = null;
		textViewHaventReceived = null;
		textViewHaventReceived2 = null;
	}

	/**
	 * Because onCreate calls this before super.onCreate, the arguments and service instances are
	 * already set when the parent's onCreate runs.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
		kyobiApp = KyobiApp_.getInstance();
		
		clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
		accountService = AccountService_.getInstance_(getActivity());
		userProvider = UserProvider_.getInstance_(getActivity());
		connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
		
		preferences = Preferences_.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		buttonEnterResend = (KyobiButton) hasViews.internalFindViewById(R.id.buttonEnterResend);
		textViewSmsPinFAQSLink = (TextView) hasViews.internalFindViewById(R.id.textViewSmsPinFAQSLink);
		tvPhoneNumber = (TextView) hasViews.internalFindViewById(R.id.tvPhoneNumber);
		editTextEnterYourCode = (KyobiEditText) hasViews.internalFindViewById(R.id.editTextEnterYourCode);
		textViewHaventReceived = (TextView) hasViews.internalFindViewById(R.id.textViewHaventReceived);
		textViewHaventReceived2 = (TextView) hasViews.internalFindViewById(R.id.textViewHaventReceived2);
		// The listener is attached only if the layout contains the link; init runs last, after
		// every field has been looked up.
		if (textViewSmsPinFAQSLink != null) {
			textViewSmsPinFAQSLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					textViewSmsPinFAQSLink();
				}
			});
		}
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		if (args!= null) {
			// Each field is set only when its key is present, so a missing key leaves the field's
			// current value. The keys must match the builder's spelling exactly.
			if (args.containsKey("phoneNUmber")) {
				phoneNUmber = args.getString("phoneNUmber");
			}
			if (args.containsKey("playGame")) {
				playGame = args.getBoolean("playGame");
			}
			if (args.containsKey("offer")) {
				// A stored value that is not a MyStuffItem makes this cast throw
				// ClassCastException.
				offer = ((MyStuffItem) args.getSerializable("offer"));
			}
		}
	}

	@Override
	public void showProgressDialog() {
		// Routing through UiThreadExecutor lets validateCode and resendCode, which run on a
		// background thread, call this method while the view work still happens on the UI thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.showProgressDialog();
			}
		}, 0);
	}

	@Override
	public void dismissProgressDialog() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.dismissProgressDialog();
			}
		}, 0);
	}

	@Override
	protected void onSuccessValidation() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.onSuccessValidation();
			}
		}, 0);
	}

	@Override
	protected void gotoNextFragment() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.gotoNextFragment();
			}
		}, 0);
	}

	@Override
	protected void displayDialog(final String failureMessage) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.displayDialog(failureMessage);
			}
		}, 0);
	}

	@Override
	protected void onRefreshTokenFailedUI(final ServiceError serviceError) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FragmentSmsPinVerification_.super.onRefreshTokenFailedUI(serviceError);
			}
		}, 0);
	}

	@Override
	protected void validateCode() {
		// The parent's validation runs on the background executor with no id, delay or serial key.
		// Catching Throwable forwards any failure to the default uncaught handler, so it is not
		// swallowed by the executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					FragmentSmsPinVerification_.super.validateCode();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void resendCode() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					FragmentSmsPinVerification_.super.resendCode();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Each setter writes one argument under the key that injectFragmentArguments_ reads. For
	 * example, builder().phoneNUmber(n).playGame(true).build() yields a fragment whose init_ sets
	 * phoneNUmber to n and playGame to true. build instantiates this subclass so the wiring above
	 * applies.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragmentSmsPinVerification> {
	
		@Override
		public FragmentSmsPinVerification build() {
			FragmentSmsPinVerification_ fragment_ = new FragmentSmsPinVerification_();
			fragment_.setArguments(args);
			return fragment_;
		}
		
		public FragmentBuilder_ phoneNUmber(String phoneNUmber) {
			args.putString("phoneNUmber", phoneNUmber);
			return this;
		}
		
		public FragmentBuilder_ playGame(boolean playGame) {
			args.putBoolean("playGame", playGame);
			return this;
		}
		
		public FragmentBuilder_ offer(MyStuffItem offer) {
			args.putSerializable("offer", offer);
			return this;
		}
	}
}

/*
 * Turns inflated view hierarchies into typed binding objects, and maps layout tag strings back to
 * layout ids, for the androidx data binding framework. getDataBinder converts an R.layout constant
 * into a dense local id through the static layoutIds table and checks the root view's tag. It then
 * picks one of two factory methods by groups of fifty ids, and that method builds the binding
 * class whose expected tag equals the view's tag. getLayoutId works the other way through a lazily
 * built HashMap keyed by tag. The only shared state is these two static tables, each filled once
 * when its class is initialized.
 */
package com.valsaro.tmte;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.tmte.databinding.ActivityMainBinding;
import com.valsaro.tmte.databinding.ActivityMessageVideoBinding;
import com.valsaro.tmte.databinding.BackViewDealBinding;
import com.valsaro.tmte.databinding.BannerCountdownBinding;
import com.valsaro.tmte.databinding.CardMessageBinding;
import com.valsaro.tmte.databinding.DialogMemberCardUpdateBinding;
import com.valsaro.tmte.databinding.ErrorPopupDialogBinding;
import com.valsaro.tmte.databinding.FragmentAuthIneligibleUserBinding;
import com.valsaro.tmte.databinding.FragmentBrickWallGameBinding;
import com.valsaro.tmte.databinding.FragmentDnsDetailsBinding;
import com.valsaro.tmte.databinding.FragmentDoNotSellSettingsBinding;
import com.valsaro.tmte.databinding.FragmentForceUpdateBinding;
import com.valsaro.tmte.databinding.FragmentGiftingBinding;
import com.valsaro.tmte.databinding.FragmentInAppBrowserDialogBinding;
import com.valsaro.tmte.databinding.FragmentIneligibleUserNewBinding;
import com.valsaro.tmte.databinding.FragmentInfoScreenBinding;
import com.valsaro.tmte.databinding.FragmentInfoWebviewBinding;
import com.valsaro.tmte.databinding.FragmentLandingBinding;
import com.valsaro.tmte.databinding.FragmentLearnMoreBinding;
import com.valsaro.tmte.databinding.FragmentMemberCardBinding;
import com.valsaro.tmte.databinding.FragmentMemberCardTallBinding;
import com.valsaro.tmte.databinding.FragmentMemberFormBinding;
import com.valsaro.tmte.databinding.FragmentMessagesBinding;
import com.valsaro.tmte.databinding.FragmentMoreBinding;
import com.valsaro.tmte.databinding.FragmentMsisdnBinding;
import com.valsaro.tmte.databinding.FragmentMyStuffPastCurrentBinding;
import com.valsaro.tmte.databinding.FragmentPinBinding;
import com.valsaro.tmte.databinding.FragmentPrivacyBinding;
import com.valsaro.tmte.databinding.FragmentRedeemPrizeBinding;
import com.valsaro.tmte.databinding.FragmentRedeemPrizeAffidavitBinding;
import com.valsaro.tmte.databinding.FragmentRedeemedBinding;
import com.valsaro.tmte.databinding.FragmentRouletteGameAssetsBinding;
import com.valsaro.tmte.databinding.FragmentSettingBinding;
import com.valsaro.tmte.databinding.FragmentShowandgoBinding;
import com.valsaro.tmte.databinding.FragmentUserDetailsBinding;
import com.valsaro.tmte.databinding.FragmentWelcomeScreenBinding;
import com.valsaro.tmte.databinding.FragmentWhereMyprizeBinding;
import com.valsaro.tmte.databinding.FrontViewDealBinding;
import com.valsaro.tmte.databinding.GameLoseViewBinding;
import com.valsaro.tmte.databinding.HomeScreenFragmentBinding;
import com.valsaro.tmte.databinding.IncludeShowandgoStageFourBinding;
import com.valsaro.tmte.databinding.IncludeShowandgoStageOneBinding;
import com.valsaro.tmte.databinding.IncludeShowandgoStageThreeBinding;
import com.valsaro.tmte.databinding.IncludeShowandgoStageTwoBinding;
import com.valsaro.tmte.databinding.LayoutBarCodeBinding;
import com.valsaro.tmte.databinding.LayoutClaimProcessingBinding;
import com.valsaro.tmte.databinding.LayoutDoNotSellImageTitleDescriptionBinding;
import com.valsaro.tmte.databinding.LayoutDoNotSellLoginViewBinding;
import com.valsaro.tmte.databinding.LayoutDoNotSellTitleDescriptionBinding;
import com.valsaro.tmte.databinding.LayoutDoNotSellToggleBinding;
import com.valsaro.tmte.databinding.LayoutGameMuteBinding;
import com.valsaro.tmte.databinding.LayoutLearnMoreAssetFullBinding;
import com.valsaro.tmte.databinding.LayoutLearnMoreIconTextBinding;
import com.valsaro.tmte.databinding.LayoutLearnMoreTextLayoutBinding;
import com.valsaro.tmte.databinding.LayoutModuleInteractiveBinding;
import com.valsaro.tmte.databinding.LayoutOfferStatusMessageBinding;
import com.valsaro.tmte.databinding.LayoutRenderButtonBinding;
import com.valsaro.tmte.databinding.LayoutRenderGalleryBinding;
import com.valsaro.tmte.databinding.LayoutRenderGalleryImageBinding;
import com.valsaro.tmte.databinding.LayoutRenderImageBinding;
import com.valsaro.tmte.databinding.LayoutRenderInlineTextBinding;
import com.valsaro.tmte.databinding.LayoutRenderSpacerBinding;
import com.valsaro.tmte.databinding.LayoutRenderTextBinding;
import com.valsaro.tmte.databinding.LayoutSectionBinding;
import com.valsaro.tmte.databinding.LayoutShareBinding;
import com.valsaro.tmte.databinding.ListItemMyStuffDealsBinding;
import com.valsaro.tmte.databinding.ModuleAdsBinding;
import com.valsaro.tmte.databinding.ModuleAssetTopBinding;
import com.valsaro.tmte.databinding.ModuleHeaderBinding;
import com.valsaro.tmte.databinding.ModulePrizeBinding;
import com.valsaro.tmte.databinding.ModulePromoBinding;
import com.valsaro.tmte.databinding.ModulePullTabBinding;
import com.valsaro.tmte.databinding.ModulePullTabViewBinding;
import com.valsaro.tmte.databinding.ModuleStandardBinding;
import com.valsaro.tmte.databinding.ModuleStandardFlipBinding;
import com.valsaro.tmte.databinding.ModuleTextBinding;
import com.valsaro.tmte.databinding.ModuleViewBinding;
import com.valsaro.tmte.databinding.NonTmoCustomerPopupBinding;
import com.valsaro.tmte.databinding.OffersStatusBinding;
import com.valsaro.tmte.databinding.OnOffDaySimulationBinding;
import com.valsaro.tmte.databinding.PrimerPopupDialogBinding;
import com.valsaro.tmte.databinding.PrizeGalleryListItemBinding;
import com.valsaro.tmte.databinding.PromoModuleItemsBinding;
import com.valsaro.tmte.databinding.RedemptionDealNotAvailableBinding;
import com.valsaro.tmte.databinding.RedemptionDetailsBinding;
import com.valsaro.tmte.databinding.ShowAndGoCountdownDialogBinding;
import com.valsaro.tmte.databinding.ToolbarBinding;
import com.valsaro.tmte.databinding.TopNavigationToolbarBinding;
import com.valsaro.tuesdays.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every lookup reads the static tables and one instance can serve any
 * number of calls. The local id table, the two factory methods and the tag map must stay in step.
 * A layout added to layoutIds needs a branch with its exact tag string in the factory method for
 * its group, and an entry in LayoutTagHolder. Otherwise getDataBinder returns null or throws
 * IllegalArgumentException for it, and getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl
   extends DataBinderMapper
{
  /**
   * Keys are R.layout constants and values are local ids 1 to 87, assigned in alphabetical order
   * of the layout names. SparseIntArray.get returns 0 for a missing key, so 0 is reserved to mean
   * "not a layout of this mapper" and no entry may use it. Each value must equal the number its
   * factory branch tests for. For example, fragment_member_card is 20 here and must be 20 in
   * createBindingForLayouts1To50, or a different binding class gets built or the tag test fails.
   */
  private static final SparseIntArray layoutIds;
  
  /**
   * Runs once, when the class is initialized, and finishes before any method of the class can read
   * layoutIds. getDataBinder therefore never sees a partly filled table, whichever layout is bound
   * first.
   */
  static
  {
    // The initial capacity of 87 equals the number of put calls that follow, one per local id from
    // 1 to 87, so the backing arrays do not have to grow while the table is filled.
    SparseIntArray sparseIntArray = new SparseIntArray(87);
    // The field is assigned before any put. The first put goes through the local variable and the
    // rest through the field, but both refer to the same SparseIntArray, so all 87 entries end up
    // in layoutIds.
    layoutIds = sparseIntArray;
    // Numbering starts at 1, not 0, because getDataBinder treats a looked-up value of 0 as an
    // unknown layout. If activity_main were given 0, getDataBinder would return null for it and
    // never build ActivityMainBinding.
    sparseIntArray.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_message_video, 2);
    layoutIds.put(R.layout.back_view_deal, 3);
    layoutIds.put(R.layout.banner_countdown, 4);
    layoutIds.put(R.layout.card_message, 5);
    layoutIds.put(R.layout.dialog_member_card_update, 6);
    layoutIds.put(R.layout.error_popup_dialog, 7);
    layoutIds.put(R.layout.fragment_auth_ineligible_user, 8);
    layoutIds.put(R.layout.fragment_brick_wall_game, 9);
    layoutIds.put(R.layout.fragment_dns_details, 10);
    layoutIds.put(R.layout.fragment_do_not_sell_settings, 11);
    layoutIds.put(R.layout.fragment_force_update, 12);
    layoutIds.put(R.layout.fragment_gifting, 13);
    layoutIds.put(R.layout.fragment_in_app_browser_dialog, 14);
    layoutIds.put(R.layout.fragment_ineligible_user_new, 15);
    layoutIds.put(R.layout.fragment_info_screen, 16);
    layoutIds.put(R.layout.fragment_info_webview, 17);
    layoutIds.put(R.layout.fragment_landing, 18);
    layoutIds.put(R.layout.fragment_learn_more, 19);
    // fragment_member_card gets one local id even though two tag variants exist for it. The
    // factory branch for 20 tells them apart by the view's tag, not by anything in this table.
    layoutIds.put(R.layout.fragment_member_card, 20);
    layoutIds.put(R.layout.fragment_member_form, 21);
    layoutIds.put(R.layout.fragment_messages, 22);
    layoutIds.put(R.layout.fragment_more, 23);
    layoutIds.put(R.layout.fragment_msisdn, 24);
    layoutIds.put(R.layout.fragment_my_stuff_past_current, 25);
    layoutIds.put(R.layout.fragment_pin, 26);
    layoutIds.put(R.layout.fragment_privacy, 27);
    layoutIds.put(R.layout.fragment_redeem_prize, 28);
    layoutIds.put(R.layout.fragment_redeem_prize_affidavit, 29);
    layoutIds.put(R.layout.fragment_redeemed, 30);
    layoutIds.put(R.layout.fragment_roulette_game_assets, 31);
    layoutIds.put(R.layout.fragment_setting, 32);
    layoutIds.put(R.layout.fragment_showandgo, 33);
    layoutIds.put(R.layout.fragment_user_details, 34);
    layoutIds.put(R.layout.fragment_welcome_screen, 35);
    layoutIds.put(R.layout.fragment_where_myprize, 36);
    layoutIds.put(R.layout.front_view_deal, 37);
    layoutIds.put(R.layout.game_lose_view, 38);
    layoutIds.put(R.layout.home_screen_fragment, 39);
    // The four show-and-go stage includes take ids 40 to 43 in name order (four, one, three, two),
    // not in stage order, so these numbers say nothing about the sequence of stages.
    layoutIds.put(R.layout.include_showandgo_stage_four, 40);
    layoutIds.put(R.layout.include_showandgo_stage_one, 41);
    layoutIds.put(R.layout.include_showandgo_stage_three, 42);
    layoutIds.put(R.layout.include_showandgo_stage_two, 43);
    layoutIds.put(R.layout.layout_bar_code, 44);
    layoutIds.put(R.layout.layout_claim_processing, 45);
    layoutIds.put(R.layout.layout_do_not_sell_image_title_description, 46);
    layoutIds.put(R.layout.layout_do_not_sell_login_view, 47);
    layoutIds.put(R.layout.layout_do_not_sell_title_description, 48);
    layoutIds.put(R.layout.layout_do_not_sell_toggle, 49);
    // layout_game_mute, at 50, is the last id handled by createBindingForLayouts1To50, since
    // integer division gives (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.layout_game_mute, 50);
    // layout_learn_more_asset_full, at 51, is the first id of the second group, since (51 - 1) /
    // 50 = 1. Inserting a layout earlier in this list shifts every later id by one, which moves
    // the id at the boundary into the other factory method. Both factory methods would then need
    // their branches renumbered to match.
    layoutIds.put(R.layout.layout_learn_more_asset_full, 51);
    layoutIds.put(R.layout.layout_learn_more_icon_text, 52);
    layoutIds.put(R.layout.layout_learn_more_text_layout, 53);
    layoutIds.put(R.layout.layout_module_interactive, 54);
    layoutIds.put(R.layout.layout_offer_status_message, 55);
    layoutIds.put(R.layout.layout_render_button, 56);
    layoutIds.put(R.layout.layout_render_gallery, 57);
    layoutIds.put(R.layout.layout_render_gallery_image, 58);
    layoutIds.put(R.layout.layout_render_image, 59);
    layoutIds.put(R.layout.layout_render_inline_text, 60);
    layoutIds.put(R.layout.layout_render_spacer, 61);
    layoutIds.put(R.layout.layout_render_text, 62);
    layoutIds.put(R.layout.layout_section, 63);
    layoutIds.put(R.layout.layout_share, 64);
    layoutIds.put(R.layout.list_item_my_stuff_deals, 65);
    layoutIds.put(R.layout.module_ads, 66);
    layoutIds.put(R.layout.module_asset_top, 67);
    layoutIds.put(R.layout.module_header, 68);
    layoutIds.put(R.layout.module_prize, 69);
    layoutIds.put(R.layout.module_promo, 70);
    layoutIds.put(R.layout.module_pull_tab, 71);
    layoutIds.put(R.layout.module_pull_tab_view, 72);
    layoutIds.put(R.layout.module_standard, 73);
    layoutIds.put(R.layout.module_standard_flip, 74);
    layoutIds.put(R.layout.module_text, 75);
    layoutIds.put(R.layout.module_view, 76);
    layoutIds.put(R.layout.non_tmo_customer_popup, 77);
    layoutIds.put(R.layout.offers_status, 78);
    layoutIds.put(R.layout.on_off_day_simulation, 79);
    layoutIds.put(R.layout.primer_popup_dialog, 80);
    layoutIds.put(R.layout.prize_gallery_list_item, 81);
    layoutIds.put(R.layout.promo_module_items, 82);
    layoutIds.put(R.layout.redemption_deal_not_available, 83);
    layoutIds.put(R.layout.redemption_details, 84);
    layoutIds.put(R.layout.show_and_go_countdown_dialog, 85);
    layoutIds.put(R.layout.toolbar, 86);
    // 87 is the highest local id, and (87 - 1) / 50 = 1, so every id in this table falls into
    // group 0 or group 1 in getDataBinder.
    layoutIds.put(R.layout.top_navigation_toolbar, 87);
  }
  
  /**
   * Builds the binding for local ids 1 to 50. Each nesting level rules out one id: when localId
   * differs from k, control goes one level deeper; otherwise it falls to the tag test placed just
   * after that level's inner block. The result is the matching binding, an
   * IllegalArgumentException when the tag differs from the expected string, or null for an id
   * outside 1 to 50. Nothing is cached, so each call constructs a new binding from the given
   * component and view.
   */
  private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent component, View view, int localId, Object tag)
  {
    // Trace for localId 1: this test fails at once, control skips the entire nested block, and the
    // activity_main tag check at the bottom of the method runs. For localId 3, the tests against 1
    // and 2 pass, the test against 3 fails, and the back_view_deal check that follows the third
    // level runs.
    if (localId != 1)
    {
      // localId 2 is activity_message_video. Every id above 2 takes this branch and keeps
      // descending, so the cost of a lookup grows with the id: id 2 takes two comparisons, id 50
      // takes fifty.
      if (localId != 2)
      {
        if (localId != 3)
        {
          if (localId != 4)
          {
            if (localId != 5)
            {
              // localId 6 is dialog_member_card_update. It is a separate layout from
              // fragment_member_card at 20, with its own tag and binding class, so a view of one
              // cannot be bound under the other's layout id.
              if (localId != 6)
              {
                if (localId != 7)
                {
                  if (localId != 8)
                  {
                    if (localId != 9)
                    {
                      // localId 10 is fragment_dns_details and 11, one level deeper, is
                      // fragment_do_not_sell_settings. Their tags differ, so each layout id
                      // accepts only its own view's tag.
                      if (localId != 10)
                      {
                        if (localId != 11)
                        {
                          if (localId != 12)
                          {
                            if (localId != 13)
                            {
                              if (localId != 14)
                              {
                                if (localId != 15)
                                {
                                  if (localId != 16)
                                  {
                                    if (localId != 17)
                                    {
                                      if (localId != 18)
                                      {
                                        if (localId != 19)
                                        {
                                          // localId 20 is fragment_member_card, the only id in
                                          // either factory method whose branch accepts more than
                                          // one tag.
                                          if (localId != 20)
                                          {
                                            if (localId != 21)
                                            {
                                              if (localId != 22)
                                              {
                                                if (localId != 23)
                                                {
                                                  if (localId != 24)
                                                  {
                                                    if (localId != 25)
                                                    {
                                                      if (localId != 26)
                                                      {
                                                        if (localId != 27)
                                                        {
                                                          if (localId != 28)
                                                          {
                                                            if (localId != 29)
                                                            {
                                                              if (localId != 30)
                                                              {
                                                                if (localId != 31)
                                                                {
                                                                  if (localId != 32)
                                                                  {
                                                                    // localId 33 is fragment_showandgo. Its stage
                                                                    // includes have their own ids, 40 to 43, further in,
                                                                    // so each stage view is matched against its own tag
                                                                    // and gets its own binding class.
                                                                    if (localId != 33)
                                                                    {
                                                                      if (localId != 34)
                                                                      {
                                                                        if (localId != 35)
                                                                        {
                                                                          if (localId != 36)
                                                                          {
                                                                            if (localId != 37)
                                                                            {
                                                                              if (localId != 38)
                                                                              {
                                                                                if (localId != 39)
                                                                                {
                                                                                  if (localId != 40)
                                                                                  {
                                                                                    if (localId != 41)
                                                                                    {
                                                                                      if (localId != 42)
                                                                                      {
                                                                                        if (localId != 43)
                                                                                        {
                                                                                          if (localId != 44)
                                                                                          {
                                                                                            // localId 45 is layout_claim_processing and 44, just
                                                                                            // outside, is layout_bar_code. Descending past here
                                                                                            // means localId is at least 46, the start of the
                                                                                            // do_not_sell layouts.
                                                                                            if (localId != 45)
                                                                                            {
                                                                                              if (localId != 46)
                                                                                              {
                                                                                                if (localId != 47)
                                                                                                {
                                                                                                  if (localId != 48)
                                                                                                  {
                                                                                                    if (localId != 49)
                                                                                                    {
                                                                                                      // Reaching this test means localId has already
                                                                                                      // differed from each of 1 through 49.
                                                                                                      if (localId != 50) {
                                                                                                        // Any id outside 1 to 50 ends here with null and no
                                                                                                        // exception, including 0, negative values and 51 or
                                                                                                        // more.
                                                                                                        return null;
                                                                                                      }
                                                                                                      // Calling equals on the constant string keeps a null
                                                                                                      // tag from causing a NullPointerException. Because
                                                                                                      // tag is an Object, any non-String value compares
                                                                                                      // unequal, even one whose toString text matches, and
                                                                                                      // leads to the exception below.
                                                                                                      if ("layout/layout_game_mute_0".equals(tag)) {
                                                                                                        return new LayoutGameMuteBinding(component, view);
                                                                                                      }
                                                                                                      // The tag is appended through
                                                                                                      // StringBuilder.append(Object), so its toString text
                                                                                                      // appears in the message. For example, a view tagged
                                                                                                      // "layout/toolbar_0" looked up under
                                                                                                      // layout_game_mute's id gives "The tag for
                                                                                                      // layout_game_mute is invalid. Received:
                                                                                                      // layout/toolbar_0".
                                                                                                      StringBuilder message = new StringBuilder();
                                                                                                      message.append("The tag for layout_game_mute is invalid. Received: ");
                                                                                                      message.append(tag);
                                                                                                      throw new IllegalArgumentException(message.toString());
                                                                                                    }
                                                                                                    // localId 49 is layout_do_not_sell_toggle. The tag
                                                                                                    // must equal "layout/layout_do_not_sell_toggle_0"
                                                                                                    // exactly. A tag that differs only in case or in the
                                                                                                    // trailing number still fails equals and throws.
                                                                                                    if ("layout/layout_do_not_sell_toggle_0".equals(tag)) {
                                                                                                      return new LayoutDoNotSellToggleBinding(component, view);
                                                                                                    }
                                                                                                    StringBuilder message = new StringBuilder();
                                                                                                    message.append("The tag for layout_do_not_sell_toggle is invalid. Received: ");
                                                                                                    message.append(tag);
                                                                                                    throw new IllegalArgumentException(message.toString());
                                                                                                  }
                                                                                                  // localId 48. The four do_not_sell layout branches
                                                                                                  // at 46 to 49 each expect a distinct tag. A view
                                                                                                  // tagged for one of them but looked up under
                                                                                                  // another's layout id therefore throws instead of
                                                                                                  // being bound to the wrong class.
                                                                                                  if ("layout/layout_do_not_sell_title_description_0".equals(tag)) {
                                                                                                    return new LayoutDoNotSellTitleDescriptionBinding(component, view);
                                                                                                  }
                                                                                                  StringBuilder message = new StringBuilder();
                                                                                                  message.append("The tag for layout_do_not_sell_title_description is invalid. Received: ");
                                                                                                  message.append(tag);
                                                                                                  throw new IllegalArgumentException(message.toString());
                                                                                                }
                                                                                                // localId 47 is layout_do_not_sell_login_view. Its
                                                                                                // binding is built only when the view's tag names
                                                                                                // that same layout, whatever layout id the caller
                                                                                                // passed.
                                                                                                if ("layout/layout_do_not_sell_login_view_0".equals(tag)) {
                                                                                                  return new LayoutDoNotSellLoginViewBinding(component, view);
                                                                                                }
                                                                                                StringBuilder message = new StringBuilder();
                                                                                                message.append("The tag for layout_do_not_sell_login_view is invalid. Received: ");
                                                                                                message.append(tag);
                                                                                                throw new IllegalArgumentException(message.toString());
                                                                                              }
                                                                                              // localId 46 is
                                                                                              // layout_do_not_sell_image_title_description. Its
                                                                                              // tag contains
                                                                                              // layout_do_not_sell_title_description_0 as a
                                                                                              // suffix, but equals compares the whole string, so
                                                                                              // neither tag is accepted in the other's branch.
                                                                                              if ("layout/layout_do_not_sell_image_title_description_0".equals(tag)) {
                                                                                                return new LayoutDoNotSellImageTitleDescriptionBinding(component, view);
                                                                                              }
                                                                                              StringBuilder message = new StringBuilder();
                                                                                              message.append("The tag for layout_do_not_sell_image_title_description is invalid. Received: ");
                                                                                              message.append(tag);
                                                                                              throw new IllegalArgumentException(message.toString());
                                                                                            }
                                                                                            // localId 45. Like every single-variant branch, it
                                                                                            // returns the new binding on a match and throws on
                                                                                            // any other tag; there is no null result once the id
                                                                                            // has been matched.
                                                                                            if ("layout/layout_claim_processing_0".equals(tag)) {
                                                                                              return new LayoutClaimProcessingBinding(component, view);
                                                                                            }
                                                                                            StringBuilder message = new StringBuilder();
                                                                                            message.append("The tag for layout_claim_processing is invalid. Received: ");
                                                                                            message.append(tag);
                                                                                            throw new IllegalArgumentException(message.toString());
                                                                                          }
                                                                                          // localId 44 is layout_bar_code. The thrown
                                                                                          // IllegalArgumentException is not caught anywhere in
                                                                                          // this class, so it reaches the caller of
                                                                                          // getDataBinder.
                                                                                          if ("layout/layout_bar_code_0".equals(tag)) {
                                                                                            return new LayoutBarCodeBinding(component, view);
                                                                                          }
                                                                                          StringBuilder message = new StringBuilder();
                                                                                          message.append("The tag for layout_bar_code is invalid. Received: ");
                                                                                          message.append(tag);
                                                                                          throw new IllegalArgumentException(message.toString());
                                                                                        }
                                                                                        // localId 43 is include_showandgo_stage_two, the
                                                                                        // last of the four stage includes in name order.
                                                                                        if ("layout/include_showandgo_stage_two_0".equals(tag)) {
                                                                                          return new IncludeShowandgoStageTwoBinding(component, view);
                                                                                        }
                                                                                        StringBuilder message = new StringBuilder();
                                                                                        message.append("The tag for include_showandgo_stage_two is invalid. Received: ");
                                                                                        message.append(tag);
                                                                                        throw new IllegalArgumentException(message.toString());
                                                                                      }
                                                                                      if ("layout/include_showandgo_stage_three_0".equals(tag)) {
                                                                                        return new IncludeShowandgoStageThreeBinding(component, view);
                                                                                      }
                                                                                      StringBuilder message = new StringBuilder();
                                                                                      message.append("The tag for include_showandgo_stage_three is invalid. Received: ");
                                                                                      message.append(tag);
                                                                                      throw new IllegalArgumentException(message.toString());
                                                                                    }
                                                                                    if ("layout/include_showandgo_stage_one_0".equals(tag)) {
                                                                                      return new IncludeShowandgoStageOneBinding(component, view);
                                                                                    }
                                                                                    StringBuilder message = new StringBuilder();
                                                                                    message.append("The tag for include_showandgo_stage_one is invalid. Received: ");
                                                                                    message.append(tag);
                                                                                    throw new IllegalArgumentException(message.toString());
                                                                                  }
                                                                                  // localId 40 is include_showandgo_stage_four. Trace:
                                                                                  // a view tagged
                                                                                  // "layout/include_showandgo_stage_one_0" but looked
                                                                                  // up with the stage_four layout id gets local id 40,
                                                                                  // fails this equals, and throws with the stage_one
                                                                                  // tag in the message.
                                                                                  if ("layout/include_showandgo_stage_four_0".equals(tag)) {
                                                                                    return new IncludeShowandgoStageFourBinding(component, view);
                                                                                  }
                                                                                  StringBuilder message = new StringBuilder();
                                                                                  message.append("The tag for include_showandgo_stage_four is invalid. Received: ");
                                                                                  message.append(tag);
                                                                                  throw new IllegalArgumentException(message.toString());
                                                                                }
                                                                                // localId 39 is home_screen_fragment, whose tag
                                                                                // "layout/home_screen_fragment_0" keeps the word
                                                                                // fragment at the end of the name, not the start.
                                                                                if ("layout/home_screen_fragment_0".equals(tag)) {
                                                                                  return new HomeScreenFragmentBinding(component, view);
                                                                                }
                                                                                StringBuilder message = new StringBuilder();
                                                                                message.append("The tag for home_screen_fragment is invalid. Received: ");
                                                                                message.append(tag);
                                                                                throw new IllegalArgumentException(message.toString());
                                                                              }
                                                                              if ("layout/game_lose_view_0".equals(tag)) {
                                                                                return new GameLoseViewBinding(component, view);
                                                                              }
                                                                              StringBuilder message = new StringBuilder();
                                                                              message.append("The tag for game_lose_view is invalid. Received: ");
                                                                              message.append(tag);
                                                                              throw new IllegalArgumentException(message.toString());
                                                                            }
                                                                            // localId 37 is front_view_deal and 3 is
                                                                            // back_view_deal. They are separate layouts with
                                                                            // separate tags, so a front view cannot be bound
                                                                            // through the back layout's id.
                                                                            if ("layout/front_view_deal_0".equals(tag)) {
                                                                              return new FrontViewDealBinding(component, view);
                                                                            }
                                                                            StringBuilder message = new StringBuilder();
                                                                            message.append("The tag for front_view_deal is invalid. Received: ");
                                                                            message.append(tag);
                                                                            throw new IllegalArgumentException(message.toString());
                                                                          }
                                                                          if ("layout/fragment_where_myprize_0".equals(tag)) {
                                                                            return new FragmentWhereMyprizeBinding(component, view);
                                                                          }
                                                                          StringBuilder message = new StringBuilder();
                                                                          message.append("The tag for fragment_where_myprize is invalid. Received: ");
                                                                          message.append(tag);
                                                                          throw new IllegalArgumentException(message.toString());
                                                                        }
                                                                        if ("layout/fragment_welcome_screen_0".equals(tag)) {
                                                                          return new FragmentWelcomeScreenBinding(component, view);
                                                                        }
                                                                        StringBuilder message = new StringBuilder();
                                                                        message.append("The tag for fragment_welcome_screen is invalid. Received: ");
                                                                        message.append(tag);
                                                                        throw new IllegalArgumentException(message.toString());
                                                                      }
                                                                      // localId 34 is fragment_user_details. Like each
                                                                      // branch here, it passes the same component and view
                                                                      // to the constructor that the caller gave
                                                                      // getDataBinder.
                                                                      if ("layout/fragment_user_details_0".equals(tag)) {
                                                                        return new FragmentUserDetailsBinding(component, view);
                                                                      }
                                                                      StringBuilder message = new StringBuilder();
                                                                      message.append("The tag for fragment_user_details is invalid. Received: ");
                                                                      message.append(tag);
                                                                      throw new IllegalArgumentException(message.toString());
                                                                    }
                                                                    if ("layout/fragment_showandgo_0".equals(tag)) {
                                                                      return new FragmentShowandgoBinding(component, view);
                                                                    }
                                                                    StringBuilder message = new StringBuilder();
                                                                    message.append("The tag for fragment_showandgo is invalid. Received: ");
                                                                    message.append(tag);
                                                                    throw new IllegalArgumentException(message.toString());
                                                                  }
                                                                  if ("layout/fragment_setting_0".equals(tag)) {
                                                                    return new FragmentSettingBinding(component, view);
                                                                  }
                                                                  StringBuilder message = new StringBuilder();
                                                                  message.append("The tag for fragment_setting is invalid. Received: ");
                                                                  message.append(tag);
                                                                  throw new IllegalArgumentException(message.toString());
                                                                }
                                                                // localId 31 is fragment_roulette_game_assets and 9
                                                                // is fragment_brick_wall_game, two separate game
                                                                // layouts, each with its own binding class.
                                                                if ("layout/fragment_roulette_game_assets_0".equals(tag)) {
                                                                  return new FragmentRouletteGameAssetsBinding(component, view);
                                                                }
                                                                StringBuilder message = new StringBuilder();
                                                                message.append("The tag for fragment_roulette_game_assets is invalid. Received: ");
                                                                message.append(tag);
                                                                throw new IllegalArgumentException(message.toString());
                                                              }
                                                              if ("layout/fragment_redeemed_0".equals(tag)) {
                                                                return new FragmentRedeemedBinding(component, view);
                                                              }
                                                              StringBuilder message = new StringBuilder();
                                                              message.append("The tag for fragment_redeemed is invalid. Received: ");
                                                              message.append(tag);
                                                              throw new IllegalArgumentException(message.toString());
                                                            }
                                                            // localId 29 is fragment_redeem_prize_affidavit. Its
                                                            // tag starts with the text of
                                                            // fragment_redeem_prize's tag minus the trailing
                                                            // "_0", which is no problem since equals needs the
                                                            // whole string to match.
                                                            if ("layout/fragment_redeem_prize_affidavit_0".equals(tag)) {
                                                              return new FragmentRedeemPrizeAffidavitBinding(component, view);
                                                            }
                                                            StringBuilder message = new StringBuilder();
                                                            message.append("The tag for fragment_redeem_prize_affidavit is invalid. Received: ");
                                                            message.append(tag);
                                                            throw new IllegalArgumentException(message.toString());
                                                          }
                                                          if ("layout/fragment_redeem_prize_0".equals(tag)) {
                                                            return new FragmentRedeemPrizeBinding(component, view);
                                                          }
                                                          StringBuilder message = new StringBuilder();
                                                          message.append("The tag for fragment_redeem_prize is invalid. Received: ");
                                                          message.append(tag);
                                                          throw new IllegalArgumentException(message.toString());
                                                        }
                                                        if ("layout/fragment_privacy_0".equals(tag)) {
                                                          return new FragmentPrivacyBinding(component, view);
                                                        }
                                                        StringBuilder message = new StringBuilder();
                                                        message.append("The tag for fragment_privacy is invalid. Received: ");
                                                        message.append(tag);
                                                        throw new IllegalArgumentException(message.toString());
                                                      }
                                                      if ("layout/fragment_pin_0".equals(tag)) {
                                                        return new FragmentPinBinding(component, view);
                                                      }
                                                      StringBuilder message = new StringBuilder();
                                                      message.append("The tag for fragment_pin is invalid. Received: ");
                                                      message.append(tag);
                                                      throw new IllegalArgumentException(message.toString());
                                                    }
                                                    if ("layout/fragment_my_stuff_past_current_0".equals(tag)) {
                                                      return new FragmentMyStuffPastCurrentBinding(component, view);
                                                    }
                                                    StringBuilder message = new StringBuilder();
                                                    message.append("The tag for fragment_my_stuff_past_current is invalid. Received: ");
                                                    message.append(tag);
                                                    throw new IllegalArgumentException(message.toString());
                                                  }
                                                  // localId 24 is fragment_msisdn. The message below
                                                  // names the layout from this branch, not from the
                                                  // tag, so it tells which layout was expected.
                                                  if ("layout/fragment_msisdn_0".equals(tag)) {
                                                    return new FragmentMsisdnBinding(component, view);
                                                  }
                                                  StringBuilder message = new StringBuilder();
                                                  message.append("The tag for fragment_msisdn is invalid. Received: ");
                                                  message.append(tag);
                                                  throw new IllegalArgumentException(message.toString());
                                                }
                                                if ("layout/fragment_more_0".equals(tag)) {
                                                  return new FragmentMoreBinding(component, view);
                                                }
                                                StringBuilder message = new StringBuilder();
                                                message.append("The tag for fragment_more is invalid. Received: ");
                                                message.append(tag);
                                                throw new IllegalArgumentException(message.toString());
                                              }
                                              if ("layout/fragment_messages_0".equals(tag)) {
                                                return new FragmentMessagesBinding(component, view);
                                              }
                                              StringBuilder message = new StringBuilder();
                                              message.append("The tag for fragment_messages is invalid. Received: ");
                                              message.append(tag);
                                              throw new IllegalArgumentException(message.toString());
                                            }
                                            if ("layout/fragment_member_form_0".equals(tag)) {
                                              return new FragmentMemberFormBinding(component, view);
                                            }
                                            StringBuilder message = new StringBuilder();
                                            message.append("The tag for fragment_member_form is invalid. Received: ");
                                            message.append(tag);
                                            throw new IllegalArgumentException(message.toString());
                                          }
                                          // Two tags are accepted here. The plain "layout/" tag
                                          // builds FragmentMemberCardBinding. "layout-h600dp/",
                                          // the Android resource folder for screens whose
                                          // available height is at least 600dp, builds
                                          // FragmentMemberCardTallBinding. Which one is built
                                          // depends only on the tag of the inflated view, not on
                                          // the layout id the caller passed.
                                          if ("layout/fragment_member_card_0".equals(tag)) {
                                            return new FragmentMemberCardBinding(component, view);
                                          }
                                          // Trace: a view tagged
                                          // "layout-h600dp/fragment_member_card_0" fails the first
                                          // equals and matches here. The caller then receives the
                                          // tall binding even though it asked for the same
                                          // R.layout constant as for the plain variant.
                                          if ("layout-h600dp/fragment_member_card_0".equals(tag)) {
                                            return new FragmentMemberCardTallBinding(component, view);
                                          }
                                          // Reached only when the tag matches neither variant. The
                                          // message names the layout but not the resource folder,
                                          // so it reads the same whichever variant was meant.
                                          StringBuilder message = new StringBuilder();
                                          message.append("The tag for fragment_member_card is invalid. Received: ");
                                          message.append(tag);
                                          throw new IllegalArgumentException(message.toString());
                                        }
                                        // localId 19 is fragment_learn_more. Its detail layouts,
                                        // layout_learn_more_asset_full, icon_text and text_layout,
                                        // sort after layout_game_mute and so are handled in the
                                        // second factory method, at 51 to 53.
                                        if ("layout/fragment_learn_more_0".equals(tag)) {
                                          return new FragmentLearnMoreBinding(component, view);
                                        }
                                        StringBuilder message = new StringBuilder();
                                        message.append("The tag for fragment_learn_more is invalid. Received: ");
                                        message.append(tag);
                                        throw new IllegalArgumentException(message.toString());
                                      }
                                      if ("layout/fragment_landing_0".equals(tag)) {
                                        return new FragmentLandingBinding(component, view);
                                      }
                                      StringBuilder message = new StringBuilder();
                                      message.append("The tag for fragment_landing is invalid. Received: ");
                                      message.append(tag);
                                      throw new IllegalArgumentException(message.toString());
                                    }
                                    if ("layout/fragment_info_webview_0".equals(tag)) {
                                      return new FragmentInfoWebviewBinding(component, view);
                                    }
                                    StringBuilder message = new StringBuilder();
                                    message.append("The tag for fragment_info_webview is invalid. Received: ");
                                    message.append(tag);
                                    throw new IllegalArgumentException(message.toString());
                                  }
                                  if ("layout/fragment_info_screen_0".equals(tag)) {
                                    return new FragmentInfoScreenBinding(component, view);
                                  }
                                  StringBuilder message = new StringBuilder();
                                  message.append("The tag for fragment_info_screen is invalid. Received: ");
                                  message.append(tag);
                                  throw new IllegalArgumentException(message.toString());
                                }
                                if ("layout/fragment_ineligible_user_new_0".equals(tag)) {
                                  return new FragmentIneligibleUserNewBinding(component, view);
                                }
                                StringBuilder message = new StringBuilder();
                                message.append("The tag for fragment_ineligible_user_new is invalid. Received: ");
                                message.append(tag);
                                throw new IllegalArgumentException(message.toString());
                              }
                              // localId 14 is fragment_in_app_browser_dialog, one of several
                              // dialog layouts. Like every branch here, it accepts only a tag
                              // under the plain "layout/" folder.
                              if ("layout/fragment_in_app_browser_dialog_0".equals(tag)) {
                                return new FragmentInAppBrowserDialogBinding(component, view);
                              }
                              StringBuilder message = new StringBuilder();
                              message.append("The tag for fragment_in_app_browser_dialog is invalid. Received: ");
                              message.append(tag);
                              throw new IllegalArgumentException(message.toString());
                            }
                            if ("layout/fragment_gifting_0".equals(tag)) {
                              return new FragmentGiftingBinding(component, view);
                            }
                            StringBuilder message = new StringBuilder();
                            message.append("The tag for fragment_gifting is invalid. Received: ");
                            message.append(tag);
                            throw new IllegalArgumentException(message.toString());
                          }
                          if ("layout/fragment_force_update_0".equals(tag)) {
                            return new FragmentForceUpdateBinding(component, view);
                          }
                          StringBuilder message = new StringBuilder();
                          message.append("The tag for fragment_force_update is invalid. Received: ");
                          message.append(tag);
                          throw new IllegalArgumentException(message.toString());
                        }
                        if ("layout/fragment_do_not_sell_settings_0".equals(tag)) {
                          return new FragmentDoNotSellSettingsBinding(component, view);
                        }
                        StringBuilder message = new StringBuilder();
                        message.append("The tag for fragment_do_not_sell_settings is invalid. Received: ");
                        message.append(tag);
                        throw new IllegalArgumentException(message.toString());
                      }
                      if ("layout/fragment_dns_details_0".equals(tag)) {
                        return new FragmentDnsDetailsBinding(component, view);
                      }
                      StringBuilder message = new StringBuilder();
                      message.append("The tag for fragment_dns_details is invalid. Received: ");
                      message.append(tag);
                      throw new IllegalArgumentException(message.toString());
                    }
                    if ("layout/fragment_brick_wall_game_0".equals(tag)) {
                      return new FragmentBrickWallGameBinding(component, view);
                    }
                    StringBuilder message = new StringBuilder();
                    message.append("The tag for fragment_brick_wall_game is invalid. Received: ");
                    message.append(tag);
                    throw new IllegalArgumentException(message.toString());
                  }
                  // localId 8 is fragment_auth_ineligible_user, and 15 is
                  // fragment_ineligible_user_new. They have different tags and binding classes, so
                  // neither view can be bound under the other's id.
                  if ("layout/fragment_auth_ineligible_user_0".equals(tag)) {
                    return new FragmentAuthIneligibleUserBinding(component, view);
                  }
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for fragment_auth_ineligible_user is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
                }
                if ("layout/error_popup_dialog_0".equals(tag)) {
                  return new ErrorPopupDialogBinding(component, view);
                }
                StringBuilder message = new StringBuilder();
                message.append("The tag for error_popup_dialog is invalid. Received: ");
                message.append(tag);
                throw new IllegalArgumentException(message.toString());
              }
              if ("layout/dialog_member_card_update_0".equals(tag)) {
                return new DialogMemberCardUpdateBinding(component, view);
              }
              StringBuilder message = new StringBuilder();
              message.append("The tag for dialog_member_card_update is invalid. Received: ");
              message.append(tag);
              throw new IllegalArgumentException(message.toString());
            }
            if ("layout/card_message_0".equals(tag)) {
              return new CardMessageBinding(component, view);
            }
            StringBuilder message = new StringBuilder();
            message.append("The tag for card_message is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
          }
          if ("layout/banner_countdown_0".equals(tag)) {
            return new BannerCountdownBinding(component, view);
          }
          StringBuilder message = new StringBuilder();
          message.append("The tag for banner_countdown is invalid. Received: ");
          message.append(tag);
          throw new IllegalArgumentException(message.toString());
        }
        if ("layout/back_view_deal_0".equals(tag)) {
          return new BackViewDealBinding(component, view);
        }
        StringBuilder message = new StringBuilder();
        message.append("The tag for back_view_deal is invalid. Received: ");
        message.append(tag);
        throw new IllegalArgumentException(message.toString());
      }
      if ("layout/activity_message_video_0".equals(tag)) {
        return new ActivityMessageVideoBinding(component, view);
      }
      StringBuilder message = new StringBuilder();
      message.append("The tag for activity_message_video is invalid. Received: ");
      message.append(tag);
      throw new IllegalArgumentException(message.toString());
    }
    // localId 1 reaches this test straight from the outermost check, with a single comparison.
    if ("layout/activity_main_0".equals(tag)) {
      return new ActivityMainBinding(component, view);
    }
    // As in every branch, the exception type is IllegalArgumentException, unlike the
    // RuntimeException that getDataBinder throws for a missing tag. A caller can thus tell a wrong
    // tag from an absent one by exception type.
    StringBuilder message = new StringBuilder();
    message.append("The tag for activity_main is invalid. Received: ");
    message.append(tag);
    throw new IllegalArgumentException(message.toString());
  }
  
  /**
   * Same nested pattern as the first factory method, for local ids 51 to 87. Each level rules out
   * one id, and each matched id either returns a new binding or throws IllegalArgumentException
   * for a wrong tag. Every id outside 51 to 87, including 1 to 50, returns null at the innermost
   * level without reaching a tag test.
   */
  private final ViewDataBinding createBindingForLayouts51To87(DataBindingComponent component, View view, int localId, Object tag)
  {
    // Trace for localId 51: this test fails at once and control drops to the
    // layout_learn_more_asset_full check at the bottom. localId 87 passes 36 inequality tests, for
    // 51 through 86, before the test against 87 stops the descent at the innermost level.
    if (localId != 51)
    {
      if (localId != 52)
      {
        if (localId != 53)
        {
          if (localId != 54)
          {
            if (localId != 55)
            {
              if (localId != 56)
              {
                if (localId != 57)
                {
                  if (localId != 58)
                  {
                    if (localId != 59)
                    {
                      if (localId != 60)
                      {
                        if (localId != 61)
                        {
                          if (localId != 62)
                          {
                            if (localId != 63)
                            {
                              // localId 64 is layout_share and 65, one level in, is
                              // list_item_my_stuff_deals. That list item has its own binding
                              // separate from fragment_my_stuff_past_current at 25.
                              if (localId != 64)
                              {
                                if (localId != 65)
                                {
                                  // localId 66 is module_ads, the first of the module layouts,
                                  // which run from 66 to 76 in name order.
                                  if (localId != 66)
                                  {
                                    if (localId != 67)
                                    {
                                      if (localId != 68)
                                      {
                                        if (localId != 69)
                                        {
                                          if (localId != 70)
                                          {
                                            if (localId != 71)
                                            {
                                              if (localId != 72)
                                              {
                                                if (localId != 73)
                                                {
                                                  if (localId != 74)
                                                  {
                                                    if (localId != 75)
                                                    {
                                                      if (localId != 76)
                                                      {
                                                        if (localId != 77)
                                                        {
                                                          if (localId != 78)
                                                          {
                                                            if (localId != 79)
                                                            {
                                                              if (localId != 80)
                                                              {
                                                                if (localId != 81)
                                                                {
                                                                  if (localId != 82)
                                                                  {
                                                                    if (localId != 83)
                                                                    {
                                                                      if (localId != 84)
                                                                      {
                                                                        if (localId != 85)
                                                                        {
                                                                          if (localId != 86)
                                                                          {
                                                                            // Reaching this test means localId has differed from
                                                                            // each of 51 through 86; anything other than 87
                                                                            // returns null here.
                                                                            if (localId != 87) {
                                                                              return null;
                                                                            }
                                                                            // top_navigation_toolbar, at 87, is the only id
                                                                            // reached by passing every other test in this
                                                                            // method.
                                                                            if ("layout/top_navigation_toolbar_0".equals(tag)) {
                                                                              return new TopNavigationToolbarBinding(component, view);
                                                                            }
                                                                            StringBuilder message = new StringBuilder();
                                                                            message.append("The tag for top_navigation_toolbar is invalid. Received: ");
                                                                            message.append(tag);
                                                                            throw new IllegalArgumentException(message.toString());
                                                                          }
                                                                          // toolbar (86) and top_navigation_toolbar (87)
                                                                          // expect "layout/toolbar_0" and
                                                                          // "layout/top_navigation_toolbar_0". Since equals
                                                                          // compares the whole string, a tag that merely ends
                                                                          // in toolbar_0 matches only its own layout.
                                                                          if ("layout/toolbar_0".equals(tag)) {
                                                                            return new ToolbarBinding(component, view);
                                                                          }
                                                                          StringBuilder message = new StringBuilder();
                                                                          message.append("The tag for toolbar is invalid. Received: ");
                                                                          message.append(tag);
                                                                          throw new IllegalArgumentException(message.toString());
                                                                        }
                                                                        // localId 85 is show_and_go_countdown_dialog, a
                                                                        // separate layout from banner_countdown at 4. Each
                                                                        // accepts only its own tag.
                                                                        if ("layout/show_and_go_countdown_dialog_0".equals(tag)) {
                                                                          return new ShowAndGoCountdownDialogBinding(component, view);
                                                                        }
                                                                        StringBuilder message = new StringBuilder();
                                                                        message.append("The tag for show_and_go_countdown_dialog is invalid. Received: ");
                                                                        message.append(tag);
                                                                        throw new IllegalArgumentException(message.toString());
                                                                      }
                                                                      // localId 84 is redemption_details and 83 is
                                                                      // redemption_deal_not_available. Each builds its own
                                                                      // binding class, so the two cannot stand in for one
                                                                      // another.
                                                                      if ("layout/redemption_details_0".equals(tag)) {
                                                                        return new RedemptionDetailsBinding(component, view);
                                                                      }
                                                                      StringBuilder message = new StringBuilder();
                                                                      message.append("The tag for redemption_details is invalid. Received: ");
                                                                      message.append(tag);
                                                                      throw new IllegalArgumentException(message.toString());
                                                                    }
                                                                    if ("layout/redemption_deal_not_available_0".equals(tag)) {
                                                                      return new RedemptionDealNotAvailableBinding(component, view);
                                                                    }
                                                                    StringBuilder message = new StringBuilder();
                                                                    message.append("The tag for redemption_deal_not_available is invalid. Received: ");
                                                                    message.append(tag);
                                                                    throw new IllegalArgumentException(message.toString());
                                                                  }
                                                                  if ("layout/promo_module_items_0".equals(tag)) {
                                                                    return new PromoModuleItemsBinding(component, view);
                                                                  }
                                                                  StringBuilder message = new StringBuilder();
                                                                  message.append("The tag for promo_module_items is invalid. Received: ");
                                                                  message.append(tag);
                                                                  throw new IllegalArgumentException(message.toString());
                                                                }
                                                                if ("layout/prize_gallery_list_item_0".equals(tag)) {
                                                                  return new PrizeGalleryListItemBinding(component, view);
                                                                }
                                                                StringBuilder message = new StringBuilder();
                                                                message.append("The tag for prize_gallery_list_item is invalid. Received: ");
                                                                message.append(tag);
                                                                throw new IllegalArgumentException(message.toString());
                                                              }
                                                              // localId 80 is primer_popup_dialog. Like
                                                              // error_popup_dialog at 7 and non_tmo_customer_popup
                                                              // at 77, it throws IllegalArgumentException, not
                                                              // null, when its id matches but the tag does not.
                                                              if ("layout/primer_popup_dialog_0".equals(tag)) {
                                                                return new PrimerPopupDialogBinding(component, view);
                                                              }
                                                              StringBuilder message = new StringBuilder();
                                                              message.append("The tag for primer_popup_dialog is invalid. Received: ");
                                                              message.append(tag);
                                                              throw new IllegalArgumentException(message.toString());
                                                            }
                                                            // localId 79 is on_off_day_simulation. Its tag must
                                                            // be "layout/on_off_day_simulation_0"; no other
                                                            // folder prefix is accepted for it.
                                                            if ("layout/on_off_day_simulation_0".equals(tag)) {
                                                              return new OnOffDaySimulationBinding(component, view);
                                                            }
                                                            StringBuilder message = new StringBuilder();
                                                            message.append("The tag for on_off_day_simulation is invalid. Received: ");
                                                            message.append(tag);
                                                            throw new IllegalArgumentException(message.toString());
                                                          }
                                                          if ("layout/offers_status_0".equals(tag)) {
                                                            return new OffersStatusBinding(component, view);
                                                          }
                                                          StringBuilder message = new StringBuilder();
                                                          message.append("The tag for offers_status is invalid. Received: ");
                                                          message.append(tag);
                                                          throw new IllegalArgumentException(message.toString());
                                                        }
                                                        if ("layout/non_tmo_customer_popup_0".equals(tag)) {
                                                          return new NonTmoCustomerPopupBinding(component, view);
                                                        }
                                                        StringBuilder message = new StringBuilder();
                                                        message.append("The tag for non_tmo_customer_popup is invalid. Received: ");
                                                        message.append(tag);
                                                        throw new IllegalArgumentException(message.toString());
                                                      }
                                                      if ("layout/module_view_0".equals(tag)) {
                                                        return new ModuleViewBinding(component, view);
                                                      }
                                                      StringBuilder message = new StringBuilder();
                                                      message.append("The tag for module_view is invalid. Received: ");
                                                      message.append(tag);
                                                      throw new IllegalArgumentException(message.toString());
                                                    }
                                                    if ("layout/module_text_0".equals(tag)) {
                                                      return new ModuleTextBinding(component, view);
                                                    }
                                                    StringBuilder message = new StringBuilder();
                                                    message.append("The tag for module_text is invalid. Received: ");
                                                    message.append(tag);
                                                    throw new IllegalArgumentException(message.toString());
                                                  }
                                                  // localId 74 is module_standard_flip, one level
                                                  // inside module_standard at 73. Its tag extends
                                                  // module_standard's name, but whole-string equals
                                                  // keeps each tag in its own branch.
                                                  if ("layout/module_standard_flip_0".equals(tag)) {
                                                    return new ModuleStandardFlipBinding(component, view);
                                                  }
                                                  StringBuilder message = new StringBuilder();
                                                  message.append("The tag for module_standard_flip is invalid. Received: ");
                                                  message.append(tag);
                                                  throw new IllegalArgumentException(message.toString());
                                                }
                                                if ("layout/module_standard_0".equals(tag)) {
                                                  return new ModuleStandardBinding(component, view);
                                                }
                                                StringBuilder message = new StringBuilder();
                                                message.append("The tag for module_standard is invalid. Received: ");
                                                message.append(tag);
                                                throw new IllegalArgumentException(message.toString());
                                              }
                                              // localId 72 is module_pull_tab_view and 71 is
                                              // module_pull_tab. A pull_tab view looked up under
                                              // the pull_tab_view id fails this equals and throws,
                                              // and the reverse fails the same way.
                                              if ("layout/module_pull_tab_view_0".equals(tag)) {
                                                return new ModulePullTabViewBinding(component, view);
                                              }
                                              StringBuilder message = new StringBuilder();
                                              message.append("The tag for module_pull_tab_view is invalid. Received: ");
                                              message.append(tag);
                                              throw new IllegalArgumentException(message.toString());
                                            }
                                            if ("layout/module_pull_tab_0".equals(tag)) {
                                              return new ModulePullTabBinding(component, view);
                                            }
                                            StringBuilder message = new StringBuilder();
                                            message.append("The tag for module_pull_tab is invalid. Received: ");
                                            message.append(tag);
                                            throw new IllegalArgumentException(message.toString());
                                          }
                                          if ("layout/module_promo_0".equals(tag)) {
                                            return new ModulePromoBinding(component, view);
                                          }
                                          StringBuilder message = new StringBuilder();
                                          message.append("The tag for module_promo is invalid. Received: ");
                                          message.append(tag);
                                          throw new IllegalArgumentException(message.toString());
                                        }
                                        if ("layout/module_prize_0".equals(tag)) {
                                          return new ModulePrizeBinding(component, view);
                                        }
                                        StringBuilder message = new StringBuilder();
                                        message.append("The tag for module_prize is invalid. Received: ");
                                        message.append(tag);
                                        throw new IllegalArgumentException(message.toString());
                                      }
                                      if ("layout/module_header_0".equals(tag)) {
                                        return new ModuleHeaderBinding(component, view);
                                      }
                                      StringBuilder message = new StringBuilder();
                                      message.append("The tag for module_header is invalid. Received: ");
                                      message.append(tag);
                                      throw new IllegalArgumentException(message.toString());
                                    }
                                    if ("layout/module_asset_top_0".equals(tag)) {
                                      return new ModuleAssetTopBinding(component, view);
                                    }
                                    StringBuilder message = new StringBuilder();
                                    message.append("The tag for module_asset_top is invalid. Received: ");
                                    message.append(tag);
                                    throw new IllegalArgumentException(message.toString());
                                  }
                                  if ("layout/module_ads_0".equals(tag)) {
                                    return new ModuleAdsBinding(component, view);
                                  }
                                  StringBuilder message = new StringBuilder();
                                  message.append("The tag for module_ads is invalid. Received: ");
                                  message.append(tag);
                                  throw new IllegalArgumentException(message.toString());
                                }
                                if ("layout/list_item_my_stuff_deals_0".equals(tag)) {
                                  return new ListItemMyStuffDealsBinding(component, view);
                                }
                                StringBuilder message = new StringBuilder();
                                message.append("The tag for list_item_my_stuff_deals is invalid. Received: ");
                                message.append(tag);
                                throw new IllegalArgumentException(message.toString());
                              }
                              if ("layout/layout_share_0".equals(tag)) {
                                return new LayoutShareBinding(component, view);
                              }
                              StringBuilder message = new StringBuilder();
                              message.append("The tag for layout_share is invalid. Received: ");
                              message.append(tag);
                              throw new IllegalArgumentException(message.toString());
                            }
                            if ("layout/layout_section_0".equals(tag)) {
                              return new LayoutSectionBinding(component, view);
                            }
                            StringBuilder message = new StringBuilder();
                            message.append("The tag for layout_section is invalid. Received: ");
                            message.append(tag);
                            throw new IllegalArgumentException(message.toString());
                          }
                          if ("layout/layout_render_text_0".equals(tag)) {
                            return new LayoutRenderTextBinding(component, view);
                          }
                          StringBuilder message = new StringBuilder();
                          message.append("The tag for layout_render_text is invalid. Received: ");
                          message.append(tag);
                          throw new IllegalArgumentException(message.toString());
                        }
                        if ("layout/layout_render_spacer_0".equals(tag)) {
                          return new LayoutRenderSpacerBinding(component, view);
                        }
                        StringBuilder message = new StringBuilder();
                        message.append("The tag for layout_render_spacer is invalid. Received: ");
                        message.append(tag);
                        throw new IllegalArgumentException(message.toString());
                      }
                      if ("layout/layout_render_inline_text_0".equals(tag)) {
                        return new LayoutRenderInlineTextBinding(component, view);
                      }
                      StringBuilder message = new StringBuilder();
                      message.append("The tag for layout_render_inline_text is invalid. Received: ");
                      message.append(tag);
                      throw new IllegalArgumentException(message.toString());
                    }
                    if ("layout/layout_render_image_0".equals(tag)) {
                      return new LayoutRenderImageBinding(component, view);
                    }
                    StringBuilder message = new StringBuilder();
                    message.append("The tag for layout_render_image is invalid. Received: ");
                    message.append(tag);
                    throw new IllegalArgumentException(message.toString());
                  }
                  // localId 58 is layout_render_gallery_image, nested inside layout_render_gallery
                  // at 57. Because each has a distinct full tag, an image cell cannot be bound as
                  // a whole gallery.
                  if ("layout/layout_render_gallery_image_0".equals(tag)) {
                    return new LayoutRenderGalleryImageBinding(component, view);
                  }
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for layout_render_gallery_image is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
                }
                if ("layout/layout_render_gallery_0".equals(tag)) {
                  return new LayoutRenderGalleryBinding(component, view);
                }
                StringBuilder message = new StringBuilder();
                message.append("The tag for layout_render_gallery is invalid. Received: ");
                message.append(tag);
                throw new IllegalArgumentException(message.toString());
              }
              // localId 56 is layout_render_button, the first of the render layouts. They run from
              // 56 to 62 in name order: button, gallery, gallery image, image, inline text,
              // spacer, text.
              if ("layout/layout_render_button_0".equals(tag)) {
                return new LayoutRenderButtonBinding(component, view);
              }
              StringBuilder message = new StringBuilder();
              message.append("The tag for layout_render_button is invalid. Received: ");
              message.append(tag);
              throw new IllegalArgumentException(message.toString());
            }
            // localId 55 is layout_offer_status_message; offers_status, at 78, is a separate
            // layout with a separate binding.
            if ("layout/layout_offer_status_message_0".equals(tag)) {
              return new LayoutOfferStatusMessageBinding(component, view);
            }
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_offer_status_message is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
          }
          if ("layout/layout_module_interactive_0".equals(tag)) {
            return new LayoutModuleInteractiveBinding(component, view);
          }
          StringBuilder message = new StringBuilder();
          message.append("The tag for layout_module_interactive is invalid. Received: ");
          message.append(tag);
          throw new IllegalArgumentException(message.toString());
        }
        if ("layout/layout_learn_more_text_layout_0".equals(tag)) {
          return new LayoutLearnMoreTextLayoutBinding(component, view);
        }
        StringBuilder message = new StringBuilder();
        message.append("The tag for layout_learn_more_text_layout is invalid. Received: ");
        message.append(tag);
        throw new IllegalArgumentException(message.toString());
      }
      if ("layout/layout_learn_more_icon_text_0".equals(tag)) {
        return new LayoutLearnMoreIconTextBinding(component, view);
      }
      StringBuilder message = new StringBuilder();
      message.append("The tag for layout_learn_more_icon_text is invalid. Received: ");
      message.append(tag);
      throw new IllegalArgumentException(message.toString());
    }
    // localId 51, the first id of this group, is handled after a single failed comparison.
    if ("layout/layout_learn_more_asset_full_0".equals(tag)) {
      return new LayoutLearnMoreAssetFullBinding(component, view);
    }
    // Reached when the id is 51 but the view's tag differs. As in the other branches, the whole
    // tag text is put into the message to show what the view carried.
    StringBuilder message = new StringBuilder();
    message.append("The tag for layout_learn_more_asset_full is invalid. Received: ");
    message.append(tag);
    throw new IllegalArgumentException(message.toString());
  }
  
  /**
   * Returns a new list on every call, holding one new instance of the androidx baseAdapters
   * DataBinderMapperImpl. That mapper is the only dependency this mapper reports.
   */
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    // The capacity of 1 matches the single element added, so the list does not grow.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
    // The fully qualified name is needed because the androidx class has the same simple name as
    // this class.
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
  
  /**
   * Looks up the local id for layoutId, requires a non-null tag on view, and then hands off to the
   * factory method for the id's group of fifty. An unknown layoutId yields null, a known one with
   * an untagged view throws RuntimeException, and a known one with a wrong tag throws
   * IllegalArgumentException from the factory method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    // SparseIntArray.get returns 0 for a key that was never put, so a layoutId this mapper does
    // not know yields 0 instead of throwing.
    int localId = layoutIds.get(layoutId);
    // Only positive ids pass, matching the 1 to 87 range in layoutIds. For an unknown layout, the
    // view's tag is never read and the method returns null.
    if (localId > 0)
    {
      // The tag read here is the string each factory branch compares, such as
      // "layout/activity_main_0", or the "layout-h600dp/" variant for fragment_member_card.
      Object tag = view.getTag();
      if (tag != null)
      {
        // Stays null when the group is neither 0 nor 1, so such a group would produce a null
        // result, not an exception.
        ViewDataBinding binding = null;
        // Layouts are split into groups of fifty, each handled by its own factory method
        int group = (localId - 1) / 50;
        // Worked values for the grouping: localId 1 gives 0 / 50 = 0 and localId 50 gives 49 / 50
        // = 0, so both go to the first method. localId 51 gives 50 / 50 = 1 and localId 87 gives
        // 86 / 50 = 1, so both go to the second. Subtracting 1 first keeps 50 in group 0, where
        // plain 50 / 50 would put it in group 1.
        if (group != 0)
        {
          if (group == 1) {
            // The second factory method is called only for ids 51 to 87, so its null result for
            // ids 1 to 50 is never produced from here.
            binding = createBindingForLayouts51To87(component, view, localId, tag);
          }
        }
        else
        {
          binding = createBindingForLayouts1To50(component, view, localId, tag);
        }
        // Returns whatever the factory method produced. Any IllegalArgumentException from it
        // propagates straight out, since no catch surrounds the calls.
        return binding;
      }
      // Reached only for a known layout whose view has no tag; without a tag, no factory branch
      // could choose a binding class.
      StringBuilder message = new StringBuilder();
      message.append("view must have a tag");
      throw new RuntimeException(message.toString());
    }
    // A null result tells the caller that this mapper has no binding for layoutId.
    return null;
  }
  
  /**
   * Validates but never constructs: for any views array it either throws or returns null. The tag
   * of views[0] is the only tag checked, and only when layoutId is one of the 87 known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    // The conditions short-circuit in order. The null check keeps views.length from throwing
    // NullPointerException, and the length check keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException. For example, an empty array, or an unknown layoutId, returns
    // null without reading any tag.
    if ((views != null) && (views.length != 0) && (layoutIds.get(layoutId) > 0) && (views[0].getTag() == null))
    {
      StringBuilder message = new StringBuilder();
      message.append("view must have a tag");
      throw new RuntimeException(message.toString());
    }
    return null;
  }
  
  /**
   * No binding id of the rewards layouts is looked up by its name.
   */
  @Override
  public String convertBrIdToString(int localId)
  {
    // null is returned for every argument, zero and negative values included, so the result says
    // nothing about localId.
    return null;
  }
  
  /**
   * Reverse lookup from a tag string to its R.layout constant, where 0 means no match. The result
   * is the layout constant, not the local id used in getDataBinder, so passing it back to
   * getDataBinder goes through layoutIds again.
   */
  @Override
  public int getLayoutId(String tag)
  {
    // Returning before touching LayoutTagHolder means a null tag neither triggers building the tag
    // map nor looks anything up in it.
    if (tag == null) {
      return 0;
    }
    // The first time execution reaches this line, the JVM initializes LayoutTagHolder, filling all
    // 88 entries before get runs, so the map is built only once getLayoutId is actually called
    // with a non-null tag.
    Integer layoutId = (Integer)DataBinderMapperImpl.LayoutTagHolder.layoutTags.get(tag);
    if (layoutId != null) {
      // Unboxes the stored Integer; both member card tags come back as the same
      // R.layout.fragment_member_card value.
      return layoutId.intValue();
    }
    // An unknown tag, such as "layout/activity_main_1", gives 0, the same value as a null tag, so
    // the result cannot tell the two cases apart.
    return 0;
  }
  
  /**
   * Holds the tag map in its own nested class so that the map is built on first access from
   * getLayoutId, not when DataBinderMapperImpl itself is initialized. getDataBinder never reads
   * it.
   */
  private static class LayoutTagHolder
  {
    /**
     * 88 entries are put: one per layout plus the extra height-qualified member card tag. HashMap
     * rounds the requested capacity of 88 up to a table of 128, whose default resize threshold is
     * 96, so all entries fit without rehashing.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap(88);
    
    static
    {
      // Each key is exactly the string a factory branch compares against the view's tag, and each
      // value is an R.layout constant. A key here that matches no branch would still resolve to a
      // layout id, but getDataBinder would throw IllegalArgumentException for views carrying that
      // tag.
      layoutTags.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
      layoutTags.put("layout/activity_message_video_0", Integer.valueOf(R.layout.activity_message_video));
      layoutTags.put("layout/back_view_deal_0", Integer.valueOf(R.layout.back_view_deal));
      layoutTags.put("layout/banner_countdown_0", Integer.valueOf(R.layout.banner_countdown));
      layoutTags.put("layout/card_message_0", Integer.valueOf(R.layout.card_message));
      layoutTags.put("layout/dialog_member_card_update_0", Integer.valueOf(R.layout.dialog_member_card_update));
      layoutTags.put("layout/error_popup_dialog_0", Integer.valueOf(R.layout.error_popup_dialog));
      layoutTags.put("layout/fragment_auth_ineligible_user_0", Integer.valueOf(R.layout.fragment_auth_ineligible_user));
      layoutTags.put("layout/fragment_brick_wall_game_0", Integer.valueOf(R.layout.fragment_brick_wall_game));
      layoutTags.put("layout/fragment_dns_details_0", Integer.valueOf(R.layout.fragment_dns_details));
      layoutTags.put("layout/fragment_do_not_sell_settings_0", Integer.valueOf(R.layout.fragment_do_not_sell_settings));
      layoutTags.put("layout/fragment_force_update_0", Integer.valueOf(R.layout.fragment_force_update));
      layoutTags.put("layout/fragment_gifting_0", Integer.valueOf(R.layout.fragment_gifting));
      layoutTags.put("layout/fragment_in_app_browser_dialog_0", Integer.valueOf(R.layout.fragment_in_app_browser_dialog));
      layoutTags.put("layout/fragment_ineligible_user_new_0", Integer.valueOf(R.layout.fragment_ineligible_user_new));
      layoutTags.put("layout/fragment_info_screen_0", Integer.valueOf(R.layout.fragment_info_screen));
      layoutTags.put("layout/fragment_info_webview_0", Integer.valueOf(R.layout.fragment_info_webview));
      layoutTags.put("layout/fragment_landing_0", Integer.valueOf(R.layout.fragment_landing));
      layoutTags.put("layout/fragment_learn_more_0", Integer.valueOf(R.layout.fragment_learn_more));
      // The plain member card tag maps to R.layout.fragment_member_card.
      layoutTags.put("layout/fragment_member_card_0", Integer.valueOf(R.layout.fragment_member_card));
      // The height-qualified tag maps to the same layout constant as the plain one. getLayoutId
      // therefore loses the variant, while getDataBinder keeps it through the view's tag and
      // builds FragmentMemberCardTallBinding.
      layoutTags.put("layout-h600dp/fragment_member_card_0", Integer.valueOf(R.layout.fragment_member_card));
      layoutTags.put("layout/fragment_member_form_0", Integer.valueOf(R.layout.fragment_member_form));
      layoutTags.put("layout/fragment_messages_0", Integer.valueOf(R.layout.fragment_messages));
      layoutTags.put("layout/fragment_more_0", Integer.valueOf(R.layout.fragment_more));
      layoutTags.put("layout/fragment_msisdn_0", Integer.valueOf(R.layout.fragment_msisdn));
      layoutTags.put("layout/fragment_my_stuff_past_current_0", Integer.valueOf(R.layout.fragment_my_stuff_past_current));
      layoutTags.put("layout/fragment_pin_0", Integer.valueOf(R.layout.fragment_pin));
      layoutTags.put("layout/fragment_privacy_0", Integer.valueOf(R.layout.fragment_privacy));
      layoutTags.put("layout/fragment_redeem_prize_0", Integer.valueOf(R.layout.fragment_redeem_prize));
      layoutTags.put("layout/fragment_redeem_prize_affidavit_0", Integer.valueOf(R.layout.fragment_redeem_prize_affidavit));
      layoutTags.put("layout/fragment_redeemed_0", Integer.valueOf(R.layout.fragment_redeemed));
      layoutTags.put("layout/fragment_roulette_game_assets_0", Integer.valueOf(R.layout.fragment_roulette_game_assets));
      layoutTags.put("layout/fragment_setting_0", Integer.valueOf(R.layout.fragment_setting));
      layoutTags.put("layout/fragment_showandgo_0", Integer.valueOf(R.layout.fragment_showandgo));
      layoutTags.put("layout/fragment_user_details_0", Integer.valueOf(R.layout.fragment_user_details));
      layoutTags.put("layout/fragment_welcome_screen_0", Integer.valueOf(R.layout.fragment_welcome_screen));
      layoutTags.put("layout/fragment_where_myprize_0", Integer.valueOf(R.layout.fragment_where_myprize));
      layoutTags.put("layout/front_view_deal_0", Integer.valueOf(R.layout.front_view_deal));
      layoutTags.put("layout/game_lose_view_0", Integer.valueOf(R.layout.game_lose_view));
      layoutTags.put("layout/home_screen_fragment_0", Integer.valueOf(R.layout.home_screen_fragment));
      layoutTags.put("layout/include_showandgo_stage_four_0", Integer.valueOf(R.layout.include_showandgo_stage_four));
      layoutTags.put("layout/include_showandgo_stage_one_0", Integer.valueOf(R.layout.include_showandgo_stage_one));
      layoutTags.put("layout/include_showandgo_stage_three_0", Integer.valueOf(R.layout.include_showandgo_stage_three));
      layoutTags.put("layout/include_showandgo_stage_two_0", Integer.valueOf(R.layout.include_showandgo_stage_two));
      layoutTags.put("layout/layout_bar_code_0", Integer.valueOf(R.layout.layout_bar_code));
      layoutTags.put("layout/layout_claim_processing_0", Integer.valueOf(R.layout.layout_claim_processing));
      layoutTags.put("layout/layout_do_not_sell_image_title_description_0", Integer.valueOf(R.layout.layout_do_not_sell_image_title_description));
      layoutTags.put("layout/layout_do_not_sell_login_view_0", Integer.valueOf(R.layout.layout_do_not_sell_login_view));
      layoutTags.put("layout/layout_do_not_sell_title_description_0", Integer.valueOf(R.layout.layout_do_not_sell_title_description));
      layoutTags.put("layout/layout_do_not_sell_toggle_0", Integer.valueOf(R.layout.layout_do_not_sell_toggle));
      // layout_game_mute is the last entry whose layout belongs to the first factory method's
      // group; the entries from here on belong to the second group.
      layoutTags.put("layout/layout_game_mute_0", Integer.valueOf(R.layout.layout_game_mute));
      layoutTags.put("layout/layout_learn_more_asset_full_0", Integer.valueOf(R.layout.layout_learn_more_asset_full));
      layoutTags.put("layout/layout_learn_more_icon_text_0", Integer.valueOf(R.layout.layout_learn_more_icon_text));
      layoutTags.put("layout/layout_learn_more_text_layout_0", Integer.valueOf(R.layout.layout_learn_more_text_layout));
      layoutTags.put("layout/layout_module_interactive_0", Integer.valueOf(R.layout.layout_module_interactive));
      layoutTags.put("layout/layout_offer_status_message_0", Integer.valueOf(R.layout.layout_offer_status_message));
      layoutTags.put("layout/layout_render_button_0", Integer.valueOf(R.layout.layout_render_button));
      layoutTags.put("layout/layout_render_gallery_0", Integer.valueOf(R.layout.layout_render_gallery));
      layoutTags.put("layout/layout_render_gallery_image_0", Integer.valueOf(R.layout.layout_render_gallery_image));
      layoutTags.put("layout/layout_render_image_0", Integer.valueOf(R.layout.layout_render_image));
      layoutTags.put("layout/layout_render_inline_text_0", Integer.valueOf(R.layout.layout_render_inline_text));
      layoutTags.put("layout/layout_render_spacer_0", Integer.valueOf(R.layout.layout_render_spacer));
      layoutTags.put("layout/layout_render_text_0", Integer.valueOf(R.layout.layout_render_text));
      layoutTags.put("layout/layout_section_0", Integer.valueOf(R.layout.layout_section));
      layoutTags.put("layout/layout_share_0", Integer.valueOf(R.layout.layout_share));
      layoutTags.put("layout/list_item_my_stuff_deals_0", Integer.valueOf(R.layout.list_item_my_stuff_deals));
      layoutTags.put("layout/module_ads_0", Integer.valueOf(R.layout.module_ads));
      layoutTags.put("layout/module_asset_top_0", Integer.valueOf(R.layout.module_asset_top));
      layoutTags.put("layout/module_header_0", Integer.valueOf(R.layout.module_header));
      layoutTags.put("layout/module_prize_0", Integer.valueOf(R.layout.module_prize));
      layoutTags.put("layout/module_promo_0", Integer.valueOf(R.layout.module_promo));
      layoutTags.put("layout/module_pull_tab_0", Integer.valueOf(R.layout.module_pull_tab));
      layoutTags.put("layout/module_pull_tab_view_0", Integer.valueOf(R.layout.module_pull_tab_view));
      layoutTags.put("layout/module_standard_0", Integer.valueOf(R.layout.module_standard));
      layoutTags.put("layout/module_standard_flip_0", Integer.valueOf(R.layout.module_standard_flip));
      layoutTags.put("layout/module_text_0", Integer.valueOf(R.layout.module_text));
      layoutTags.put("layout/module_view_0", Integer.valueOf(R.layout.module_view));
      layoutTags.put("layout/non_tmo_customer_popup_0", Integer.valueOf(R.layout.non_tmo_customer_popup));
      layoutTags.put("layout/offers_status_0", Integer.valueOf(R.layout.offers_status));
      layoutTags.put("layout/on_off_day_simulation_0", Integer.valueOf(R.layout.on_off_day_simulation));
      layoutTags.put("layout/primer_popup_dialog_0", Integer.valueOf(R.layout.primer_popup_dialog));
      layoutTags.put("layout/prize_gallery_list_item_0", Integer.valueOf(R.layout.prize_gallery_list_item));
      layoutTags.put("layout/promo_module_items_0", Integer.valueOf(R.layout.promo_module_items));
      layoutTags.put("layout/redemption_deal_not_available_0", Integer.valueOf(R.layout.redemption_deal_not_available));
      layoutTags.put("layout/redemption_details_0", Integer.valueOf(R.layout.redemption_details));
      layoutTags.put("layout/show_and_go_countdown_dialog_0", Integer.valueOf(R.layout.show_and_go_countdown_dialog));
      // toolbar and top_navigation_toolbar have separate keys and layout constants, so each tag
      // resolves only to its own layout.
      layoutTags.put("layout/toolbar_0", Integer.valueOf(R.layout.toolbar));
      // The last of the 88 puts. Its key matches the innermost branch of the second factory
      // method, for local id 87.
      layoutTags.put("layout/top_navigation_toolbar_0", Integer.valueOf(R.layout.top_navigation_toolbar));
    }
  }
}

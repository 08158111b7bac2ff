/*
 * Optional stage for a deregister stream. When enabled, each BasDeregisterResponse is flat-mapped
 * through DeregisterEmailMapper, which sends an email; when disabled, the stream is returned
 * unchanged.
 */
package bas;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class DeregisterEmailTransformer implements ObservableTransformer<BasDeregisterResponse, BasDeregisterResponse> {

  public final boolean enabled;
  public final BasClient session;
  public final UserInfo userInfo;
  public final TemplateId templateId;
  public final String email;
  public final String uuid;

  public DeregisterEmailTransformer(BasClient session, boolean enabled, TemplateId templateId, String email, String uuid, UserInfo userInfo) {
    this.session = session;
    this.enabled = enabled;
    this.templateId = templateId;
    this.email = email;
    this.uuid = uuid;
    this.userInfo = userInfo;
  }

  @Override
  public final ObservableSource apply(Observable source) {
    // With enabled false no stage is added, so no email is sent and items pass through as they
    // are.
    if (!enabled) return source;
    return source.flatMap(new DeregisterEmailMapper(this));
  }
}

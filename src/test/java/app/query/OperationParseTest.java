/*
 * Feeds JSON bodies written in the test to the parse method of generated Apollo operations and
 * checks the typed results. It covers data and errors read together, a null object left null, and
 * a polymorphic node resolved by its __typename. No network is involved; each body is an okio
 * Buffer.
 */
package app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.sylatra.data.type.CustomerStatus;
import java.io.IOException;
import java.math.BigDecimal;
import okio.Buffer;
import org.junit.Test;

/**
 * Response bodies written by hand, parsed by Apollo's own parser through each operation's
 * generated mappers (Operation.parse).
 */
public class OperationParseTest {

  private static Buffer body(String json) {
    // parse reads from an okio source, so the JSON text is written into a Buffer as UTF-8.
    return new Buffer().writeUtf8(json);
  }

  @Test
  public void readsDataAndErrorsThroughTheGeneratedMapper() throws IOException {
    Response<GetReferralRewardCountQuery.Data> response = GetReferralRewardCountQuery.builder().build().parse(body(
        "{\"data\":{\"customerInfo\":{\"__typename\":\"Customer\",\"referralRewardCount\":12}},"
            + "\"errors\":[{\"message\":\"partial\",\"errorCode\":203}]}"));

    // referralRewardCount is read as a Long; errors sit beside data, so the data is still present
    // when an error comes with it.
    assertEquals(Long.valueOf(12L), response.data().customerInfo().referralRewardCount());
    assertTrue(response.hasErrors());
    Error error = response.errors().get(0);
    assertEquals("partial", error.message());
    // Fields of an error other than message land in customAttributes, and the number comes back as
    // a BigDecimal, hence the cast.
    assertEquals(203, ((BigDecimal) error.customAttributes().get("errorCode")).intValue());
  }

  @Test
  public void nullObjectStaysNull() throws IOException {
    Response<GetReferralRewardCountQuery.Data> response = GetReferralRewardCountQuery.builder().build().parse(body(
        "{\"data\":{\"customerInfo\":null}}"));

    assertNull(response.data().customerInfo());
    // The body has no errors array, so hasErrors is false.
    assertFalse(response.hasErrors());
  }

  @Test
  public void inlineFragmentIsReadOnlyForItsType() throws IOException {
    // The same query object parses two different responses.
    GetCustomerStatusQuery query = GetCustomerStatusQuery.builder().id("c1").build();

    GetCustomerStatusQuery.Node customer = query.parse(body(
        "{\"data\":{\"node\":{\"__typename\":\"Customer\",\"status\":\"VERIFIED\"}}}")).data().node();
    // __typename Customer selects AsCustomer, the class that reads status.
    assertTrue(customer instanceof GetCustomerStatusQuery.AsCustomer);
    assertEquals(CustomerStatus.VERIFIED, ((GetCustomerStatusQuery.AsCustomer) customer).status());

    GetCustomerStatusQuery.Node other = query.parse(body(
        "{\"data\":{\"node\":{\"__typename\":\"Product\"}}}")).data().node();
    // Any other __typename, here Product, falls back to AsNode.
    assertTrue(other instanceof GetCustomerStatusQuery.AsNode);
  }
}

/*
 * Keeps those groups of authenticators in which each authenticator meets at least one criterion: a
 * numeric criterion is a bitmask whose bits must all be set in the authenticator's
 * userVerification, while a non-numeric one must equal its aaid, ignoring case. Kept groups are
 * returned in input order.
 */
package com.dorrotro.android.uaf.framework.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.List;

public class CriteriaAuthenticatorFilter implements IAuthenticatorFilter
{

	public final JsonArray criteria;

	public CriteriaAuthenticatorFilter(JsonArray criteria)
	{
		super();
		this.criteria = criteria;
	}

	@Override
	public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams authenticatorFilterInParams)
	{
		ArrayList<List<AuthenticatorInfo>> filteredAuthenticators = new ArrayList<>();
		// With empty criteria or an empty group, all stays true, so the group is kept.
		for (List<AuthenticatorInfo> authenticatorList : authenticatorFilterInParams.authenticators)
		{
			boolean all = true;
			for (AuthenticatorInfo authenticator : authenticatorList)
			{
				for (JsonElement o : criteria)
				{
					try
					{
						//Check if it is a generic level
						final long genericCriteria = o.getAsInt();
						// Criterion 6 against flags 7 gives 6 and matches; against flags 2 gives 2
						// and fails.
						if ((genericCriteria & authenticator.userVerification) == genericCriteria)
						{
							all = true;
						}
						else
						{
							all = false;
						}
					}
					catch (NumberFormatException e)
					{
						//Check if is a specific AAID
						if (authenticator.aaid.equalsIgnoreCase(o.getAsString()))
						{
							all = true;
						}
						else
						{
							all = false;
						}
					}

					// The first matching criterion settles this authenticator.
					if (all)
					{
						break;
					}
				}

				// One authenticator matching no criterion rejects its whole group.
				if (!all)
				{
					break;
				}
			}

			if (all)
			{
				filteredAuthenticators.add(authenticatorList);
			}
		}

		AuthenticatorFilterOutParams ret = new AuthenticatorFilterOutParams().setAuthenticators(filteredAuthenticators);
		return ret;
	}

}

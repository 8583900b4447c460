/*
 * Wraps a Circuit as an IChoix so spinners can show it, passing delegation, centre and type
 * through to the circuit; the string constructor builds a circuit holding only that id.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.Circuit;

public class CircuitChoix extends IChoix
{

	private Circuit c;

	public CircuitChoix(String id)
	{
		Circuit c = new Circuit();
		c.setId(id);
		this.c = c;
	}

	public CircuitChoix(Circuit c)
	{
		this.c = c;
	}

	@Override
	public String getDelegation()
	{
		return c.getDelegation();
	}

	@Override
	public String getCentre()
	{
		return c.getCentre();
	}

	public String getType()
	{
		return c.getType();
	}

	public Circuit getCircuit()
	{
		return c;
	}

	@Override
	public Object getObjet()
	{
		return c;
	}
}

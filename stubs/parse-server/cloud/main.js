// Cloud functions the app calls (ParseCloud.callFunctionInBackground).
// A small working replacement for the backend's own cloud code, which is not in this repository.
'use strict';

// A live gift: the viewer pays the gift's credits, the stream's host receives them as tokens.
Parse.Cloud.define('sendLiveGift', async request => {
  const sender = request.user;
  if (!sender) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Sign in first.');
  const { giftId, receiverId } = request.params;
  const gift = await new Parse.Query('Gift').get(giftId, { useMasterKey: true });
  const credits = gift.get('Credits') || 0;
  await sender.fetch({ useMasterKey: true });
  if ((sender.get('credit') || 0) < credits) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'Not enough credits.');
  }
  const receiver = await new Parse.Query(Parse.User).get(receiverId, { useMasterKey: true });
  sender.increment('credit', -credits);
  receiver.increment('tokens', credits);
  await Parse.Object.saveAll([sender, receiver], { useMasterKey: true });
  return 'ok';
});

// The user's switch (Settings > Notifications) for each kind of push: true mutes that kind.
// A kind that no switch names (CALL) is always sent.
const muteFields = {
  CHAT: 'pushMessages', IMAGE: 'pushMessages', MESSAGES: 'pushMessages', MATCHES: 'pushMatches',
  LIKED_YOU: 'pushLikedYou', CRUSH: 'pushLikedYou', VISITOR: 'pushProfileVisitor', FAVORITED_YOU: 'pushFavoritedYou'
};

// A notification to another user's devices (the installations linked to that user), unless that
// user has muted its kind.
Parse.Cloud.define('sendPush', async request => {
  if (!request.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Sign in first.');
  const { toUserId, type, message } = request.params;
  const recipient = await new Parse.Query(Parse.User).get(toUserId, { useMasterKey: true });
  if (muteFields[type] && recipient.get(muteFields[type]) === true) return 'muted';
  const where = new Parse.Query(Parse.Installation);
  where.equalTo('user', Parse.User.createWithoutData(toUserId));
  await Parse.Push.send({ where, data: { alert: message || type, type, fromUserId: request.user.id } },
    { useMasterKey: true });
  return 'ok';
});

// The Encounters deck filters people by `age`: keep it in step with `birthday`.
Parse.Cloud.beforeSave(Parse.User, request => {
  const birthday = request.object.get('birthday');
  if (birthday) {
    const now = new Date();
    let age = now.getFullYear() - birthday.getFullYear();
    if (now < new Date(now.getFullYear(), birthday.getMonth(), birthday.getDate())) age--;
    request.object.set('age', age);
  }
  // The app leaves out people whose blockedUsers holds the current user; on PostgreSQL that query
  // also leaves out every user without the field, so each user has one.
  if (request.object.get('blockedUsers') === undefined) request.object.set('blockedUsers', []);
});

// The email log-in finds the account by its email, a field that Parse Server (since 6.x) hides
// and won't let a client query: such a query is answered by the accounts' ids, found as master.
Parse.Cloud.beforeFind(Parse.User, async request => {
  const email = request.query.toJSON().where?.email;
  if (request.master || typeof email !== 'string') return;
  const found = await new Parse.Query(Parse.User).equalTo('email', email).find({ useMasterKey: true });
  return new Parse.Query(Parse.User).containedIn('objectId', found.map(user => user.id));
});
